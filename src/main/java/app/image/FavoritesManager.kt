/*
 * Keeps favorite image paths as one string set in private shared preferences under a fixed key.
 * Reads return that set, or an empty one when nothing is stored. Add and remove copy the set,
 * change the copy and write the whole set back. Toggle checks membership first and then calls one
 * of them. A duplicate add leaves the set unchanged, and removing an absent path still rewrites
 * the same set.
 */
package app.image

import android.content.Context
import android.content.SharedPreferences
import com.zenreria.zdzq.App

object FavoritesManager {
    private const val PREF_NAME = "favorites"
    private const val KEY_FAVORITES = "favorite_paths"

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    // 获取所有收藏的图片路径
    fun getFavoritePaths(context: Context): Set<String> {
        return getPrefs(context).getStringSet(KEY_FAVORITES, emptySet()) ?: emptySet()
    }

    // 获取收藏的图片路径列表，供外部调用时使用
    fun getFavorites(context: Context = App.getContext()): List<String> {
        // 调用 getFavoritePaths 来获取已保存的收藏图片路径
        val favorites = getFavoritePaths(context)

        // 返回收藏的路径列表
        return favorites.toList()
    }

    // 检查某个图片是否已收藏
    fun isFavorite(imagePath: String,context: Context = App.getContext()): Boolean {
        return getFavoritePaths(context).contains(imagePath)
    }

    // 添加图片到收藏列表中
    fun addFavorite(imagePath: String,context: Context) {
        // The copy is needed because the set returned by getStringSet must not be modified in
        // place.
        val currentFavorites = getFavoritePaths(context).toMutableSet() // 先取出来改
        currentFavorites.add(imagePath)
        getPrefs(context).edit().putStringSet(KEY_FAVORITES, currentFavorites).apply() // 再存回去
    }

    // 从收藏列表中移除图片
    fun removeFavorite(imagePath: String,context: Context) {
        val currentFavorites = getFavoritePaths(context).toMutableSet() // 先取出来改
        currentFavorites.remove(imagePath)
        getPrefs(context).edit().putStringSet(KEY_FAVORITES, currentFavorites).apply() // 再存回去
    }

    // 切换图片的收藏状态
    fun toggleFavorite(imagePath: String,context: Context = App.getContext()): Boolean {
        val isFav = isFavorite(imagePath,context)
        if (isFav) {
            removeFavorite(imagePath,context)
        } else {
            addFavorite(imagePath,context)
        }
        // Returns the new state, so true means the path has just been added.
        return !isFav
    }
}
