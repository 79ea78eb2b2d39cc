package model

/** One material image: filePath is its asset path ("avatar/<fileName>"). */
data class MaterialItem(
    val fileName: String,
    val filePath: String,
    val categoryType: String,
    val layerType: String
)
