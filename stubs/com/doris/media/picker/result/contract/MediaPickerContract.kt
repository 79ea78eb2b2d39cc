// Stand-in for the media picker library (com.doris.media.picker): asks the system for one image
// with ACTION_PICK and gives back the picked file's path.
package com.doris.media.picker.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.MediaPickerResult

class MediaPickerContract : ActivityResultContract<MediaPickerParameter, MediaPickerResult>() {

    private lateinit var context: Context

    override fun createIntent(context: Context, input: MediaPickerParameter): Intent {
        this.context = context
        return Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MediaPickerResult {
        val uri = intent?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return MediaPickerResult(false, "")
        return MediaPickerResult(true, pathOf(uri))
    }

    /** A file: uri is its path; a content: uri gives the DATA column of its row. */
    private fun pathOf(uri: Uri): String {
        if (uri.scheme == "file") return uri.path.orEmpty()
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0).orEmpty()
        }
        return uri.path.orEmpty()
    }
}
