/*
 * Pages with a ViewPager2 through one combined list, local paths followed by urls, and loads each
 * string with Glide. A favourite button follows the page shown. The same combined index is used
 * for paging, the start position and the favourite lookup, so start_index counts paths first and
 * then urls.
 */
package com.zenreria.zdzq.activty

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.image.FavoritesManager
import com.bumptech.glide.Glide
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityPhotoViewBinding

/**
 * Shows pictures one a page, local paths first and then urls; the favourite button adds or removes
 * the picture shown.
 */
class PhotoViewActivity : AdActivity<ActivityPhotoViewBinding>() {

    companion object {
        fun start(context: Context, paths: List<String>, urls: List<String>, startIndex: Int) {
            context.startActivity(Intent(context, PhotoViewActivity::class.java)
                .putStringArrayListExtra("paths", ArrayList(paths))
                .putStringArrayListExtra("urls", ArrayList(urls))
                .putExtra("start_index", startIndex))
        }
    }

    private lateinit var pictures: List<String>

    override fun initViews() {
        // Example: paths [a, b] and urls [c] give [a, b, c], so start_index 2 opens c. An absent
        // extra counts as an empty list.
        pictures = intent.getStringArrayListExtra("paths").orEmpty() + intent.getStringArrayListExtra("urls").orEmpty()
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.viewPager.adapter = PageAdapter(pictures)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showFavoriteState()
        })
        // ViewPager2 clamps the index into range and returns early when the list is empty; false
        // opens without a smooth scroll.
        binding.viewPager.setCurrentItem(intent.getIntExtra("start_index", 0), false)
        binding.btnFavorite.setOnClickListener {
            // The empty check keeps pictures[currentItem] from throwing when there is nothing to
            // show.
            if (pictures.isNotEmpty()) {
                FavoritesManager.toggleFavorite(pictures[binding.viewPager.currentItem], this)
                // The state is read back from FavoritesManager rather than flipped locally.
                showFavoriteState()
            }
        }
        // Sets the button once for the opening page, and shows not-favourite when the list is
        // empty.
        showFavoriteState()
    }

    private fun showFavoriteState() {
        val favorite = pictures.isNotEmpty() &&
            FavoritesManager.isFavorite(pictures[binding.viewPager.currentItem], this)
        binding.btnFavorite.isSelected = favorite
        binding.btnFavorite.text = if (favorite) "已收藏" else "收藏"
    }

    /**
     * Each page is a bare full-size ImageView with no layout file. Glide.with(view) ties the load
     * to that view, and loading into a recycled view replaces its earlier request.
     */
    private class PageAdapter(private val pictures: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            Glide.with(holder.itemView).load(pictures[position]).into(holder.itemView as ImageView)
        }

        override fun getItemCount() = pictures.size
    }
}
