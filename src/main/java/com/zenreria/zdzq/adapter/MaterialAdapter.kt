/*
 * Shows a list of MaterialItem entries as image tiles loaded from the app's assets, and keeps at
 * most one tile marked as selected. selectedPosition is the only selection state. A tap,
 * selectPosition or clearSelection changes it and asks RecyclerView to rebind the old and new
 * rows, and onBindViewHolder then shows both indicators only on the matching row.
 */
package com.zenreria.zdzq.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R
import com.zenreria.zdzq.databinding.ItemMaterialBinding
import model.MaterialItem

class MaterialAdapter(
    private val materials: List<MaterialItem>,
    private val onMaterialClick: (MaterialItem, Int) -> Unit
) : RecyclerView.Adapter<MaterialAdapter.ViewHolder>() {

    /**
     * -1 means no tile is selected; any other value is an adapter position.
     */
    private var selectedPosition = -1

    class ViewHolder(val binding: ItemMaterialBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = materials[position]
        val assetUrl = "file:///android_asset/${item.filePath}"
        Glide.with(holder.binding.root.context)
            .load(assetUrl)
            .placeholder(R.drawable.pixel_workshop_bg)
            .error(R.drawable.pixel_workshop_bg)
            .fitCenter()
            .into(holder.binding.materialImage)

        val isSelected = position == selectedPosition
        holder.binding.selectedIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
        holder.binding.bottomIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            val previousPosition = selectedPosition
            selectedPosition = position
            // Rebinding the old row hides its indicators. Skipping -1 avoids notifying a row that
            // does not exist.
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition)
            }
            notifyItemChanged(selectedPosition)
            onMaterialClick(item, position)
        }
    }

    override fun getItemCount() = materials.size

    fun clearSelection() {
        val previousPosition = selectedPosition
        selectedPosition = -1
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition)
        }
    }

    /**
     * Sets the selection without calling onMaterialClick, so a caller can restore an earlier
     * choice. Passing -1 behaves like clearSelection.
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
