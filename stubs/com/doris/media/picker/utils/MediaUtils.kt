// Stand-in for the media picker library (com.doris.media.picker): tells the media scanner about a
// new file so that it shows in the gallery.
package com.doris.media.picker.utils

import android.content.Context
import android.media.MediaScannerConnection

object MediaUtils {
    fun refreshSystemMedia(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
