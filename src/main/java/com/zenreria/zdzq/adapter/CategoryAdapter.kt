/*
 * Shows category tabs with exactly one highlighted position. selectedPosition starts at 0 and
 * changes either on a tap, which also reports the category and position to onCategoryClick, or
 * through setSelectedPosition from outside, which does not call back. Both paths repaint only the
 * old and new rows.
 */
package com.zenreria.zdzq.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R
import com.zenreria.zdzq.databinding.ItemCategoryBinding
import model.CategoryItem

/**
 * 分类适配器
 */
class CategoryAdapter(
    private val categories: List<CategoryItem>,
    private val onCategoryClick: (CategoryItem, Int) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Index into categories of the highlighted tab; starts at 0 and is stored as given.
     */
    private var selectedPosition = 0

    /**
     * 处理分类点击
     */
    private fun handleItemClick(position: Int, category: CategoryItem, view: View) {
        val oldPosition = selectedPosition
        selectedPosition = position
        // Both rows are rebound so the old tab switches to the inactive background and the new one
        // to the active one; e.g. with 0 selected, tapping 3 notifies rows 0 and 3. Tapping the
        // already selected tab notifies the same row twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
        onCategoryClick(category, position)
    }

    /**
     * 设置选中位置
     */
    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        // Same repaint as a tap but without invoking onCategoryClick, so setting the highlight
        // from outside does not trigger the click callback.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    class ViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.categoryNameText.text = category.name
        
        // 设置背景
        val bgRes = if (position == selectedPosition) {
            R.drawable.pixel_tab_active
        } else {
            R.drawable.pixel_tab_inactive
        }
        // The background depends only on comparing this row's position with selectedPosition,
        // which is why both changed rows must be rebound.
        holder.binding.categoryItemLayout.setBackgroundResource(bgRes)
        
        holder.itemView.setOnClickListener {
            handleItemClick(position, category, it)
        }
    }

    override fun getItemCount(): Int = categories.size
}
