package model

/** A creator category: its type key and the name shown. */
data class CategoryItem(val type: String, val name: String)
