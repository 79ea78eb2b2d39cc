/*
 * Lets the user paint on a dot canvas with colors from a fixed palette and save the result as a
 * JPEG. initViews runs in order: it loads the ad, wires the toolbar, sets black as the current
 * color, builds one button per palette entry, applies the canvas ratio from the intent, and wires
 * the clear and save buttons. A throttled save click first requests storage permission, and
 * saveCanvas runs only from the granted callback. saveCanvas compresses the bitmap on the IO
 * dispatcher, refreshes the media store and recycles the bitmap. Back on the main thread it
 * reports the result and, on success, returns to MainActivity.
 */
package com.zenreria.zdzq.activty

import android.Manifest
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.image.setThrottledClickListener
import utils.PermissionUtils
import com.doris.media.picker.utils.MediaUtils
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R
import com.zenreria.zdzq.App
import com.zenreria.zdzq.MainActivity
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityDotCanvasBinding
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DotCanvasActivity : AdActivity<ActivityDotCanvasBinding>() {

    // 调色板颜色数组
    private val palette = intArrayOf(
        Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
        Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.GRAY,
        Color.parseColor("#FFA500"), // 橙色
        Color.parseColor("#800080"), // 紫色
        Color.parseColor("#FFC0CB")  // 粉色
    )

    override fun initViews() {
        // 设置广告容器
        loadAd(binding.fl)

        setupToolbar()
        setupDefaultColor()

        // 尝试从 Intent 中读取画布比例
        val canvasRatio = intent.getFloatExtra("canvas_ratio", 1f)
        binding.dotCanvasView.setCanvasRatio(canvasRatio)

        setupSaveButton()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupDefaultColor() {
        // 设置默认颜色为黑色
        binding.dotCanvasView.currentColor = Color.BLACK

        // 构建颜色按钮
        buildColorButtons()
    }

    private fun saveCanvas() {
        // When the view has no bitmap the save ends silently, before any loading indicator
        // appears.
        val bitmap = binding.dotCanvasView.getBitmap() ?: return

        showLoading("保存中...")
        lifecycleScope.launch {
            try {
                val success = withContext(Dispatchers.IO) {
                    val dir = File(App.getContext().getSaveDir())
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }

                    // 保存为 JPG 到指定目录
                    val fileName = "pixel_art_" + System.currentTimeMillis() + ".jpg"
                    val file = File(dir, fileName)
                    // JPEG has no alpha channel, so transparent pixels do not stay transparent.
                    // compress answers false when the write fails, e.g. on a full disk.
                    val saved = FileOutputStream(file).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out).also { out.flush() }
                    }

                    MediaUtils.refreshSystemMedia(mContext, file.absolutePath)
                    // The bitmap is recycled only after compress and the media refresh have
                    // finished with it, so it must not be used after this point.
                    bitmap.recycle()
                    saved
                }
                // Result handling is switched to the main thread because it touches views, shows
                // toasts and may start an activity.
                withContext(Dispatchers.Main) {
                    hideLoading()
                    if (success) {
                        ToastUtils.show("保存成功")
                        showMessage(binding.saveButton, "保存成功")
                        openMainTab()
                    } else {
                        ToastUtils.show("保存失败")
                        showError(binding.saveButton,"保存失败")
                    }
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    hideLoading()
                    e.printStackTrace()
                    ToastUtils.show("保存失败")
                    showError(binding.saveButton,"保存失败: " + e.message)
                }
            }
        }
    }

    private fun buildColorButtons() {
        val container = binding.colorContainer
        val buttonSize = resources.getDimensionPixelSize(R.dimen.color_button_size)
        val margin = resources.getDimensionPixelSize(R.dimen.dp_8)

        // Each lambda captures its own i, so a click sets exactly that button's palette color and
        // then restyles all the buttons.
        for (i in palette.indices) {
            val btn = Button(mContext)
            btn.text = ""
            btn.background = ContextCompat.getDrawable(mContext, R.drawable.color_button_bg)
            btn.backgroundTintList = ColorStateList.valueOf(palette[i])
            val lp = LinearLayout.LayoutParams(buttonSize, buttonSize)
            lp.marginEnd = margin
            btn.layoutParams = lp
            btn.elevation = 2f

            btn.setOnClickListener {
                binding.dotCanvasView.currentColor = palette[i]
                // 更新选中状态
                highlightSelectedColor(btn)
            }

            container.addView(btn)
        }

        // 默认选中第一个颜色
        if (container.childCount > 0) {
            val firstButton = container.getChildAt(0)
            if (firstButton is Button) {
                highlightSelectedColor(firstButton)
            }
        }
    }

    /**
     * 高亮显示选中的颜色按钮
     */
    private fun highlightSelectedColor(selectedButton: View) {
        val container = binding.colorContainer

        // 更新所有按钮的样式
        for (i in 0..container.childCount - 1) {
            val child = container.getChildAt(i)
            if (child is Button) {
                val isSelected = (child == selectedButton)
                if (isSelected) {
                    // 选中状态：完全不透明并增加阴影
                    child.alpha = 1.0f
                    child.elevation = 6f
                    // 放大按钮
                    child.scaleX = 1.1f
                    child.scaleY = 1.1f
                } else {
                    // 未选中状态：恢复默认样式
                    child.alpha = 0.8f
                    child.elevation = 2f
                    child.scaleX = 1.0f
                    child.scaleY = 1.0f
                }
            }
        }
    }

    private fun setupSaveButton() {
        binding.clearButton.setOnClickListener {
            binding.dotCanvasView.clearDots()
        }
        binding.saveButton.setThrottledClickListener {
            // Saving happens only through this callback, after WRITE_EXTERNAL_STORAGE is granted.
            PermissionUtils.requestPermission(
                mContext,
                "请求存储权限:保存图片",
                "DotCanvasActivity_save",
                {
                    saveCanvas()
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * 保存成功后跳转到主界面，并切换标签页
     */
    private fun openMainTab() {
        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it cleared and receives this intent instead of being recreated; tab index 2
        // travels as the switch_to_tab extra.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("switch_to_tab", 2)
        startActivity(intent)
        finish()
    }
}
