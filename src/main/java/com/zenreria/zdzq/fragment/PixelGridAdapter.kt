/*
 * Shows a grid of images given as strings Glide can load. Each image is center-cropped and then
 * passed through MosaicTransformation, and a tapped cell reports its string to the caller.
 */
package com.zenreria.zdzq.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R
import com.zenreria.zdzq.databinding.ItemPixelGridBinding
import app.image.MosaicTransformation

class PixelGridAdapter(
    private val items: List<String>,
    private val onItemClick: (String) -> Unit,
) : RecyclerView.Adapter<PixelGridAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPixelGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPixelGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageUrl = items[position]
        Glide.with(holder.itemView.context)
            .load(imageUrl)
            .placeholder(R.drawable.pixel_grid_item)
            .error(R.drawable.pixel_grid_item)
            .transform(
                CenterCrop(),
                MosaicTransformation(6),
            )
            .into(holder.binding.imageView)
        // The callback gets the same string that was loaded, not the position.
        holder.itemView.setOnClickListener {
            onItemClick(imageUrl)
        }
    }

    override fun getItemCount(): Int = items.size
}
