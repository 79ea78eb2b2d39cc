// Stand-in for the media picker library (com.doris.media.picker), which no registry serves:
// the request for a pick. type 1 asks for images.
package com.doris.media.picker.model

class MediaPickerParameter {
    var type: Int = 1
}
