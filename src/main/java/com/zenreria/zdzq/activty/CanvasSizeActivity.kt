/*
 * Lets the user pick one of six aspect ratios, then opens the canvas screen named by the
 * "target_activity" extra. Ratio clicks update ratioWidth, ratioHeight and the highlighted button.
 * The create button builds the intent from that state and closes this screen. initViews wires the
 * buttons and preselects 1:1, so that ratio is in place before any click.
 */
package com.zenreria.zdzq.activty

import android.content.Intent
import android.view.View
import app.image.setThrottledClickListener
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityCanvasSizeBinding

class CanvasSizeActivity : AdActivity<ActivityCanvasSizeBinding>() {
    /**
     * The longest canvas side in pixels for the pixel canvas; the other side is scaled down from
     * it.
     */
    private val canvasSize = 128

    private var targetActivity: String = "pixel_canvas"

    // 当前选中的比例（默认 1:1）
    private var ratioWidth = 1
    private var ratioHeight = 1

    // 保存当前选中的 View（用于设置 selected 状态）
    private var selectedView: View? = null

    override fun initViews() {
        loadAd(binding.fl)
        // 1. 读取目标页面参数
        targetActivity = intent.getStringExtra("target_activity") ?: "pixel_canvas"

        // 2. 绑定返回按钮与比例按钮点击事件
        setupRatioButtons()

        // 3. 绑定“创建”按钮点击事件
        setupCreateButton()
    }

    /** 设置创建按钮点击事件：根据目标页面跳转 */
    private fun setupCreateButton() {
        binding.btnCreateCanvas.setThrottledClickListener {
            openCanvasActivity() // 调用带参数的跳转方法
        }
    }



    /** 根据目标页面带参数跳转 */
    private fun openCanvasActivity() {
        when (targetActivity) {
            "dot_canvas" -> {
                // 跳转到点画布页面（DotCanvasActivity），传递比例参数
                val ratio = ratioWidth.toFloat() / ratioHeight  // 保持比例，无需像素尺寸
                val intent = Intent(this, DotCanvasActivity::class.java).apply {
                    putExtra("canvas_ratio", ratio)  // 传递比例到点画布页面
                }
                startActivity(intent)
            }
            else -> {
                // 默认跳转到像素画布页面（PixelCanvasActivity，传递尺寸）
                val scale = canvasSize / maxOf(ratioWidth, ratioHeight)
                val canvasWidth = ratioWidth * scale
                val canvasHeight = ratioHeight * scale
                val intent = Intent(this, PixelCanvasActivity::class.java).apply {
                    putExtra("canvas_width", canvasWidth)
                    putExtra("canvas_height", canvasHeight)
                    putExtra("ratio_width", ratioWidth)
                    putExtra("ratio_height", ratioHeight)
                }
                startActivity(intent)
            }
        }
        // This runs after either branch, so the screen leaves the back stack once a canvas opens.
        finish()
    }

    // 按钮点击监听（6个比例选项 + 返回按钮）
    private fun setupRatioButtons() {
        binding.iconBack.setOnClickListener { finish() }
        binding.ratio11.setOnClickListener { selectRatio(1, 1, it) }
        // This is called directly so a ratio is stored and highlighted before any click, which
        // also sets the first selectedView.
        selectRatio(1, 1, binding.ratio11) // 初始化选中 1:1
        binding.ratio43.setOnClickListener { selectRatio(4, 3, it) }
        binding.ratio169.setOnClickListener { selectRatio(16, 9, it) }
        binding.ratio34.setOnClickListener { selectRatio(3, 4, it) }
        binding.ratio916.setOnClickListener { selectRatio(9, 16, it) }
        binding.ratio23.setOnClickListener { selectRatio(2, 3, it) }

    }

    /**
     * Keeps one button selected: it clears the previous view, then marks the new view and
     * remembers it.
     */
    private fun selectRatio(width: Int, height: Int, view: View) {
        // 取消之前选中（设置 selected = false）
        selectedView?.isSelected = false
        // 更新比例数据
        ratioWidth = width
        ratioHeight = height
        // 设置当前选中（设置 selected = true）
        view.isSelected = true
        selectedView = view
    }
}
