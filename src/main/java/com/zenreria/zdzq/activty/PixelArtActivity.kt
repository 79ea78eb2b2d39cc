/*
 * Lets the user pick an image, turn it into pixel art and save the result as a JPEG. The picker
 * result flows into loadImage, which decodes the file on the IO dispatcher and stores it in
 * selectedBitmap. The convert button then runs Pixelator on the Default dispatcher and stores the
 * output in pixelatedBitmap. The save button writes that bitmap to the app's save directory, so
 * the steps must run in order: pick, then convert, then save. Each heavy step runs in
 * lifecycleScope and pairs showLoading with hideLoading on both success and failure.
 */
package com.zenreria.zdzq.activty

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.image.setThrottledClickListener
import utils.PermissionUtils
import app.image.Pixelator
import com.jjbhjwv.ikerpnjudm.kfkpcfqyfd.R
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult
import com.doris.media.picker.result.contract.MediaPickerContract
import com.doris.media.picker.utils.MediaUtils
import com.zenreria.zdzq.App
import com.zenreria.zdzq.ad.AdActivity
import com.zenreria.zdzq.databinding.ActivityPixelArtBinding
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PixelArtActivity : AdActivity<ActivityPixelArtBinding>() {
    /**
     * Stays null until registerPicker runs in initViews, so the safe call in the select handler
     * does nothing before that.
     */
    private var pickerLauncher: ActivityResultLauncher<MediaPickerParameter>? = null
    /**
     * Set only when BitmapFactory decoded a file; convertImage and the convert button both do
     * nothing while it is null.
     */
    private var selectedBitmap: Bitmap? = null
    /**
     * Set only by a successful conversion; the save button does nothing while it is null.
     */
    private var pixelatedBitmap: Bitmap? = null
    
    // 像素化大小参数
    private val pixelSize = 8
    /**
     * Passed with pixelSize as the second and third arguments to Pixelator.pixelate on every
     * conversion.
     */
    private val colorLevels = 256

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which is why
     * picker registration sits in this setup path and not in a click handler.
     */
    override fun initViews() {
        loadAd(binding.fl)
        setupToolbar()
        registerPicker()
        setupButtons()
    }

    /**
     * Safe calls skip whichever bitmap was never produced.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectedBitmap?.recycle()
        pixelatedBitmap?.recycle()
    }

    private fun convertImage() {
        selectedBitmap?.let { bitmap ->
            showLoading("转换中...")
            // The overlay is hidden again in both the success branch and the catch branch, so a
            // failed conversion does not leave it covering the screen.
            binding.loadingOverlay.visibility = View.VISIBLE
            
            lifecycleScope.launch {
                try {
                    // Pixelation is CPU-bound, so it runs on Default to keep the main thread free;
                    // any exception it throws reaches the catch below.
                    val result = withContext(Dispatchers.Default) {
                        Pixelator.pixelate(bitmap, pixelSize, colorLevels)
                    }
                    
                    withContext(Dispatchers.Main) {
                        // Reveals the save button only after pixelatedBitmap is set, so the save
                        // handler always has a bitmap to use.
                        pixelatedBitmap = result
                        binding.pixelPreview.setImageBitmap(result)
                        binding.pixelPreview.visibility = View.VISIBLE
                        binding.btnSave.visibility = View.VISIBLE
                        
                        hideLoading()
                        binding.loadingOverlay.visibility = View.GONE
                        showMessage(binding.imagePreview, "转换完成")
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        binding.loadingOverlay.visibility = View.GONE
                        showError(binding.imagePreview, "转换失败: ${e.message}")
                    }
                }
            }
        }
    }

    private fun setupButtons() {
        binding.btnSelectImage.setThrottledClickListener {
            PermissionUtils.requestPermission(mContext, "存储权限：用于展示图片", "PixelArtActivity_pick", {
                    pickerLauncher?.launch(MediaPickerParameter().apply {
                        // The picker opens only from the grant callback, so denying the permission
                        // leaves selectedBitmap unchanged.
                        type = 1
                    })
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        }

        binding.btnConvert.setThrottledClickListener {
            if (selectedBitmap != null) {
                convertImage()
            }
        }

        binding.btnSave.setThrottledClickListener {
            // The bitmap is captured when the button is clicked, before the permission prompt
            // appears.
            pixelatedBitmap?.let { bitmap ->
                PermissionUtils.requestPermission(
                    mContext,
                    "请求存储权限:保存图片",
                    "PixelArtActivity_save",
                    onGranted = {
                        saveImageToGallery(bitmap)
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }


    private fun registerPicker() {
        pickerLauncher = registerForActivityResult(MediaPickerContract()) { result ->
            onPickResult(result)
        }
    }

    private fun onPickResult(result: MediaPickerResult) {
        // A cancelled pick has isPicker false and is ignored, which keeps the previous image.
        if (result.isPicker) {
            loadImage(result.firstPath)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { onNavigateClick(it) }
    }

    private fun onNavigateClick(view: View?) {
        finish()
    }


    private fun loadImage(path: String) {
        showLoading("加载图片中...")
        lifecycleScope.launch {
        try {
            val bitmap = withContext(Dispatchers.IO) {
                // decodeFile returns null for an unreadable or non-image file, which leads to the
                // else branch below rather than an exception.
                BitmapFactory.decodeFile(path)
            }
            
            if (bitmap != null) {
                selectedBitmap = bitmap
                
                binding.imagePreview.setImageBitmap(bitmap)
                binding.btnConvert.isEnabled = true
                // Swaps the background as well as enabling the button, so the button looks active
                // once an image is loaded.
                binding.btnConvert.background = ContextCompat.getDrawable(mContext, R.drawable.pixel_btn_secondary)
                hideLoading()
            } else {
                hideLoading()
                showError(binding.imagePreview, "图片加载失败")
            }
        } catch (e: Exception) {
            hideLoading()
            showError(binding.imagePreview, "图片加载失败: ${e.message}")
        }
    }
    }
    
    private fun saveImageToGallery(bitmap: Bitmap) {
        lifecycleScope.launch {
            try {
                val success = withContext(Dispatchers.IO) {
                    val saveDir = File(App.getContext().getSaveDir())
                    if (!saveDir.exists()) {
                        saveDir.mkdirs()
                    }
                    // The millisecond timestamp in names like pixel_art_<millis>.jpg keeps
                    // successive saves from overwriting each other.
                    val outputFile = File(saveDir, "pixel_art_${System.currentTimeMillis()}.jpg")
                    // use closes the stream even if compress throws; saved is compress's boolean
                    // at quality 100.
                    val saved = FileOutputStream(outputFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out).also { out.flush() }
                    }
                    
                    // 刷新媒体库
                    MediaUtils.refreshSystemMedia(mContext, outputFile.absolutePath)
                    // The media refresh runs before this point whether or not compress succeeded;
                    // only this value decides which message is shown.
                    saved
                }
                
                withContext(Dispatchers.Main) {
                    if (success) {
                        ToastUtils.show("图片保存成功")
                        showMessage(binding.btnSave, "保存成功")
                        // Sets RESULT_OK only on a successful save, so a caller waiting for a
                        // result can tell that something was written.
                        setResult(Activity.RESULT_OK)
                    } else {
                        ToastUtils.show("图片保存失败")
                        showError(binding.btnSave, "保存失败")
                    }
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) {
                    e.printStackTrace()
                    ToastUtils.show("图片保存失败")
                    showError(binding.btnSave, "保存失败: ${e.message}")
                }
            }
        }
    }
}
