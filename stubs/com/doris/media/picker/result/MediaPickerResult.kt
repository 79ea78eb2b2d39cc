// Stand-in for the media picker library (com.doris.media.picker): the outcome of a pick.
package com.doris.media.picker.result

class MediaPickerResult(val isPicker: Boolean, val firstPath: String)
