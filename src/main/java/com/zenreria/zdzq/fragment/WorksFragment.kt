/*
 * Shows the files of the save folder in a three-column grid and opens the photo viewer at the one
 * tapped. works is the one list the adapter holds, so onResume refills it in place and notifies
 * the adapter rather than creating a new one.
 */
package com.zenreria.zdzq.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import app.image.setThrottledClickListener
import com.zenreria.zdzq.App
import com.zenreria.zdzq.activty.FavoriteListActivity
import com.zenreria.zdzq.activty.PhotoViewActivity
import com.zenreria.zdzq.ad.AdFragment
import com.zenreria.zdzq.databinding.FragmentWorksBinding
import com.zenreria.zdzq.util.decoration.GridSpaceItemDecoration
import java.io.File

/**
 * My works: the pictures in App.getSaveDir(), newest first, reloaded each time the tab shows.
 */
class WorksFragment : AdFragment<FragmentWorksBinding>() {

    /**
     * Absolute paths, newest first. The adapter holds this same list object, so it must be changed
     * in place, never reassigned.
     */
    private val works = mutableListOf<String>()

    override fun initViews() {
        binding.worksList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.worksList.addItemDecoration(GridSpaceItemDecoration(3, 8, 8))
        // The viewer gets a copy of works taken at tap time, and indexOf gives the tapped path's
        // position.
        binding.worksList.adapter = WorkCardAdapter(works) { path ->
            PhotoViewActivity.start(requireContext(), works.toList(), emptyList(), works.indexOf(path))
        }
        binding.btnFavorites.setThrottledClickListener {
            startActivity(Intent(requireContext(), FavoriteListActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Only plain files count, so subfolders are dropped. When the folder is missing, listFiles
        // returns null, which becomes an empty list.
        val files = File(App.getContext().getSaveDir()).listFiles { file -> file.isFile }.orEmpty()
        works.clear()
        // Sorted by descending modification time, so a file modified at 2000 ms comes before one
        // modified at 1000 ms.
        works.addAll(files.sortedByDescending { it.lastModified() }.map { it.absolutePath })
        binding.worksList.adapter?.notifyDataSetChanged()
    }
}
