/*
 * Renders each TutorialSection as one row: a title plus one TextView per step, built in code
 * inside the row's steps container. The list is fixed at construction and no notify calls exist,
 * so the item count is simply the list size.
 */
package com.zenreria.zdzq.activty

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.databinding.ItemTutorialBinding
import m2.TutorialSection

/**
 * 教程列表适配器
 */
class TutorialAdapter(
    private val items: List<TutorialSection>
) : RecyclerView.Adapter<TutorialAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTutorialBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Rows are recycled, so the container is emptied before steps are added; otherwise a reused
     * holder would keep the previous section's steps, and a 5-step section would show more than 5
     * children.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleText.text = item.title
        
        // 清空之前的步骤
        holder.binding.stepsContainer.removeAllViews()
        
        // 添加步骤
        item.steps.forEach { step ->
            val textView = TextView(holder.itemView.context)
            textView.text = step
            textView.textSize = 14f
            textView.setTextColor(android.graphics.Color.parseColor("#333333"))
            // setPadding takes raw pixels, so this 8 px top and bottom gap is not scaled by screen
            // density, unlike the 14 sp text size.
            textView.setPadding(0, 8, 0, 8)
            textView.setLineSpacing(4f, 1.2f)
            holder.binding.stepsContainer.addView(textView)
        }
    }

    override fun getItemCount(): Int = items.size
}
