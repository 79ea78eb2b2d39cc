/*
 * Sets up the creation screen's buttons and a three-column grid of the images found under the
 * pixel asset folder. The two canvas buttons go through CanvasSizeActivity with a target key for
 * the canvas to open after sizing. The converter and the tutorial open directly. Tapping a grid
 * image opens PixelCanvasActivity with that image's asset URL as its background. The asset list is
 * read once, when the views are set up.
 */
package com.zenreria.zdzq.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import app.image.setThrottledClickListener
import com.zenreria.zdzq.activty.CanvasSizeActivity
import com.zenreria.zdzq.activty.PixelArtActivity
import com.zenreria.zdzq.activty.PixelCanvasActivity
import com.zenreria.zdzq.activty.TutorialActivity
import com.zenreria.zdzq.ad.AdFragment
import com.zenreria.zdzq.databinding.FragmentCreationBinding
import com.zenreria.zdzq.util.decoration.GridSpaceItemDecoration

/**
 * The creation centre: the canvases, the picture converter, the tutorial, and the pictures under
 * assets/pixel, each of which opens the pixel canvas with it as the background.
 */
class CreationFragment : AdFragment<FragmentCreationBinding>() {

    override fun initViews() {
        binding.btnPixelCanvas.setThrottledClickListener { openCanvasSize("pixel_canvas") }
        binding.btnDotCanvas.setThrottledClickListener { openCanvasSize("dot_canvas") }
        binding.btnConvert.setThrottledClickListener {
            startActivity(Intent(requireContext(), PixelArtActivity::class.java))
        }
        binding.btnTutorial.setThrottledClickListener { TutorialActivity.launch(requireContext()) }

        val images = requireContext().assets.list("pixel").orEmpty().sorted()
            .map { "file:///android_asset/pixel/$it" }
        binding.pixelGrid.layoutManager = GridLayoutManager(requireContext(), 3)
        // The decoration is given the same span count as the layout manager; it uses that count to
        // work out each item's column.
        binding.pixelGrid.addItemDecoration(GridSpaceItemDecoration(3, 8, 8))
        binding.pixelGrid.adapter = PixelGridAdapter(images) { url ->
            startActivity(Intent(requireContext(), PixelCanvasActivity::class.java)
                .putExtra("background_image_url", url))
        }
    }

    /**
     * target comes only from the two buttons above, either pixel_canvas or dot_canvas, and is sent
     * unchanged as the target_activity extra.
     */
    private fun openCanvasSize(target: String) {
        startActivity(Intent(requireContext(), CanvasSizeActivity::class.java).putExtra("target_activity", target))
    }
}
