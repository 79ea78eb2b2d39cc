/*
 * Shows the saved favorite image paths in a 3-column grid and opens the photo viewer at the tapped
 * image. It reads paths from FavoritesManager and keeps only those that still exist as regular
 * files. The list is loaded once from initViews and again on every onResume, so files deleted
 * elsewhere drop out. One mutable list backs both the adapter and the viewer launch.
 */
package com.zenreria.zdzq.activty

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.image.FavoritesManager
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityFavoriteListBinding
import com.zenreria.zdzq.fragment.WorkCardAdapter
import com.zenreria.zdzq.util.decoration.GridSpaceItemDecoration
import java.io.File

class FavoriteListActivity : AdActivity<ActivityFavoriteListBinding>() {

    /**
     * Cleared and refilled in place rather than reassigned; the adapter is informed by
     * notifyDataSetChanged after each reload.
     */
    private val favoritePaths = mutableListOf<String>()
    private lateinit var favoriteAdapter: WorkCardAdapter

    override fun initViews() {
        setupToolbar()
        setupRecyclerView()
        loadFavorites()
    }

    private fun setupToolbar() {
        binding.toolbar.title = "我的收藏"
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupRecyclerView() {
        favoriteAdapter = WorkCardAdapter(favoritePaths) { filePath ->
            openPhotoViewer(filePath)
        }
        
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@FavoriteListActivity, 3)
            adapter = favoriteAdapter
            addItemDecoration(GridSpaceItemDecoration(3, 8, 8))
        }
    }

    private fun loadFavorites() {
        try {
            val allFavorites = FavoritesManager.getFavorites()
            // 过滤掉不存在的文件
            val existingFavorites = allFavorites.filter { path ->
                File(path).let { it.exists() && it.isFile }
            }
            
            favoritePaths.clear()
            favoritePaths.addAll(existingFavorites)
            favoriteAdapter.notifyDataSetChanged()
            
            // 更新空状态
            updateEmptyState()
        } catch (e: Exception) {
            e.printStackTrace()
            updateEmptyState()
        }
    }

    private fun openPhotoViewer(filePath: String) {
        if (favoritePaths.isEmpty()) return
        // indexOf gives the first match, so a duplicated path opens at its first position; -1
        // means the list changed since the tap.
        val startIndex = favoritePaths.indexOf(filePath)
        if (startIndex == -1) return
        
        PhotoViewActivity.start(this, favoritePaths, emptyList(), startIndex)
    }

    private fun updateEmptyState() {
        if (favoritePaths.isEmpty()) {
            binding.tvEmptyState.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.tvEmptyState.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads on every return to this screen, so favorites or files changed while another screen
     * was on top are reflected.
     */
    override fun onResume() {
        super.onResume()
        // 重新加载收藏列表
        loadFavorites()
    }
}
