/*
 * Lists image files by path behind a leading add tile. Adapter position 0 is always the add tile
 * and position n shows characterImages[n - 1], so the count is the list size plus one and image
 * clicks report the list index, not the adapter position. updateImages refills the list in place
 * and rebinds every row. Images load through Glide, keyed by each file's modification time, with a
 * path-string load as fallback if building the request throws.
 */
package com.zenreria.zdzq.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R
import com.zenreria.zdzq.databinding.ItemCharacterAddBinding
import com.zenreria.zdzq.databinding.ItemCharacterImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.io.File

/**
 * 角色图片适配器
 */
class CharacterAdapter(
    private val characterImages: MutableList<String>,
    private val onAddClick: () -> Unit,
    private val onImageClick: (String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ADD = 0
        private const val VIEW_TYPE_IMAGE = 1
    }

    /**
     * 处理添加按钮点击
     */
    private fun handleAddClick(view: View) {
        // The clicked view is ignored; the callback receives no arguments.
        onAddClick()
    }

    /**
     * 处理图片点击
     */
    private fun handleImageClick(imagePath: String, position: Int, view: View) {
        // position 是 adapter 的位置（包含加号），需要转换为 characterImages 的索引
        val index = position - 1
        // e.g. with three images, tapping adapter position 2 reports index 1, the second path in
        // characterImages.
        onImageClick(imagePath, index)
    }

    /**
     * 更新图片列表
     */
    fun updateImages(images: List<String>) {
        Log.d("CharacterAdapter", "updateImages 被调用，新图片数量: ${images.size}")
        Log.d("CharacterAdapter", "更新前 characterImages.size: ${characterImages.size}")
        // The constructor's list is cleared and refilled rather than replaced, so it stays the
        // same object and any other holder of that reference sees the new contents.
        characterImages.clear()
        characterImages.addAll(images)
        Log.d("CharacterAdapter", "更新后 characterImages.size: ${characterImages.size}")
        Log.d("CharacterAdapter", "更新后 ItemCount: ${itemCount}")
        Log.d("CharacterAdapter", "characterImages 内容: ${characterImages.joinToString(", ")}")
        // No per-item diff is computed, so every row, including the add tile, is rebound.
        notifyDataSetChanged()
        Log.d("CharacterAdapter", "已调用 notifyDataSetChanged")
    }

    override fun getItemCount(): Int {
        // The extra slot is the add tile, so an empty list still yields one row.
        val count = characterImages.size + 1 // +1 for add button
        Log.d("CharacterAdapter", "getItemCount 被调用: characterImages.size=${characterImages.size}, 返回=$count")
        return count
    }

    /**
     * View type depends only on position: 0 selects the add tile, every other position an image
     * tile.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_ADD else VIEW_TYPE_IMAGE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch follows the holder type, which onCreateViewHolder chose from getItemViewType,
        // so position 0 always arrives as an AddViewHolder.
        if (holder is AddViewHolder) {
            holder.itemView.setOnClickListener {
                handleAddClick(it)
            }
        } else if (holder is ImageViewHolder) {
            // position 0 是加号按钮，position 1 对应 characterImages[0]
            val imageIndex = position - 1
            // Out-of-range rows are only logged and keep whatever image and click listener the
            // recycled view last had.
            if (imageIndex >= 0 && imageIndex < characterImages.size) {
                val imagePath = characterImages[imageIndex]
                val file = File(imagePath)
                Log.d("CharacterAdapter", "绑定位置: $position, 图片路径: $imagePath")
                Log.d("CharacterAdapter", "File存在: ${file.exists()}, File大小: ${file.length()}, 可读: ${file.canRead()}")
                try {
                    // 使用文件修改时间作为签名
                    val signature = if (file.exists()) {
                        // The modification time becomes part of Glide's cache key, so rewriting a
                        // file at the same path yields a new key and loads the new content instead
                        // of a cached bitmap.
                        ObjectKey(file.lastModified())
                    } else {
                        // A missing file gets no signature; the request still runs and ends on the
                        // error drawable.
                        null
                    }
                    
                    val glideRequest = Glide.with(holder.binding.root.context)
                        .load(file)
                        .placeholder(R.drawable.pixel_workshop_bg)
                        .error(R.drawable.pixel_workshop_bg)
                        .centerCrop()
                    
                    if (signature != null) {
                        glideRequest.signature(signature)
                    }
                    
                    glideRequest.into(holder.binding.characterImage)
                } catch (e: Exception) {
                    // Only exceptions thrown while building or starting the request reach this
                    // catch; failures during the asynchronous load show the error drawable
                    // instead.
                    Log.e("CharacterAdapter", "Glide 加载失败", e)
                    // 如果 File 加载失败，尝试使用字符串路径
                    Glide.with(holder.binding.root.context)
                        .load(imagePath)
                        .placeholder(R.drawable.pixel_workshop_bg)
                        .error(R.drawable.pixel_workshop_bg)
                        .centerCrop()
                        .into(holder.binding.characterImage)
                }
                holder.binding.characterImage.setOnClickListener {
                    // The adapter position captured here is turned into a list index in
                    // handleImageClick.
                    handleImageClick(imagePath, position, it)
                }
            } else {
                Log.e("CharacterAdapter", "位置越界: position=$position, size=${characterImages.size}")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ADD) {
            val binding = ItemCharacterAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AddViewHolder(binding)
        } else {
            val binding = ItemCharacterImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageViewHolder(binding)
        }
    }

    class AddViewHolder(private val binding: ItemCharacterAddBinding) : RecyclerView.ViewHolder(binding.root)
    class ImageViewHolder(val binding: ItemCharacterImageBinding) : RecyclerView.ViewHolder(binding.root)
}
