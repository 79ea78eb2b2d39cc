/*
 * Wraps one private SharedPreferences file for reading and writing long values. The flag set by
 * setAutoCommit decides whether putLong writes synchronously with commit or queues the write with
 * apply.
 */
package app.image

import android.content.Context

/**
 * A small key-value store over the SharedPreferences file [name]. Values put are read back by any
 * later helper of the same name.
 */
class AppOrmHelper(context: Context, name: String) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * Lives only in this instance and is not stored, so each new helper starts out writing
     * synchronously.
     */
    private var autoCommit = true

    /** With [on], each put is written to disk at once; without, in the background. */
    fun setAutoCommit(name: String, on: Boolean) {
        autoCommit = on
    }

    /** Marks the start of a write; every put is written, so there is nothing to open. */
    fun setWriting(name: String, on: Boolean) {}

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) {
        val editor = prefs.edit().putLong(key, value)
        if (autoCommit) editor.commit() else editor.apply()
    }
}
