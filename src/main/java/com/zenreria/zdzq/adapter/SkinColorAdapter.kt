/*
 * Shows a list of ARGB color ints as swatches, reusing the material item layout, and marks at most
 * one swatch as selected. Selection works as in the material list: selectedPosition holds the
 * chosen index or -1. Each change rebinds the previous and new rows before the click callback
 * receives the color and its position.
 */
package com.zenreria.zdzq.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenreria.zdzq.databinding.ItemMaterialBinding

class SkinColorAdapter(
    private val colors: List<Int>,
    private val onColorClick: (Int, Int) -> Unit
) : RecyclerView.Adapter<SkinColorAdapter.ViewHolder>() {

    private var selectedPosition = -1

    class ViewHolder(val binding: ItemMaterialBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = colors[position]
        holder.binding.materialImage.setBackgroundColor(color)
        // Clearing the image drawable leaves the background color as the only thing the image view
        // shows.
        holder.binding.materialImage.setImageDrawable(null)
        
        val isSelected = position == selectedPosition
        holder.binding.selectedIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
        holder.binding.bottomIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            val previousPosition = selectedPosition
            selectedPosition = position
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition)
            }
            notifyItemChanged(selectedPosition)
            onColorClick(color, position)
        }
    }

    override fun getItemCount() = colors.size

    /**
     * Changes the selection without calling onColorClick. Passing -1 deselects, and no row is
     * rebound for it.
     */
    fun selectPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition)
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
    }
}
