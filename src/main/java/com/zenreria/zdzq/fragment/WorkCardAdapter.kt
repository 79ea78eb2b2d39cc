/*
 * Lists saved work files by path, showing each file's image through Glide with its name as the
 * title. A tapped card passes its path back to the caller.
 */
package com.zenreria.zdzq.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R
import com.zenreria.zdzq.databinding.ItemWorkCardBinding
import java.io.File

class WorkCardAdapter(
    private val items: List<String>,
    private val onItemClick: (String) -> Unit,
) : RecyclerView.Adapter<WorkCardAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemWorkCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemWorkCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val path = items[position]
        val f = File(path)
        // The title is the file name without its last extension, e.g. /x/drawing.png becomes
        // drawing.
        val title = f.nameWithoutExtension
        holder.binding.workTitleText.text = title
        // Glide loads straight from the File; the launcher icon shows while loading or if the file
        // can't be decoded.
        Glide.with(holder.itemView.context)
            .load(f)
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .centerCrop()
            .into(holder.binding.workImage)
        // The overlay is hidden on every bind, so a recycled card never keeps it visible.
        holder.binding.overlayText.visibility = View.GONE
        holder.itemView.setOnClickListener {
            onItemClick(path)
        }
    }

    override fun getItemCount(): Int = items.size
}
