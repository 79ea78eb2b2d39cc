/*
 * Keeps the running Application in a static field for global access, and picks a picture folder,
 * using internal files when external storage gives none.
 */
package com.zenreria.zdzq

import android.app.Application
import android.os.Environment

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /**
     * The folder where finished pictures go. Every save, the works tab and the gallery refresh use
     * this one path.
     */
    fun getSaveDir(): String =
        (getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir).absolutePath

    companion object {
        /**
         * Set in onCreate; reading it through getContext before then throws, because the property
         * is lateinit.
         */
        private lateinit var instance: App

        /** The running application. */
        fun getContext(): App = instance
    }
}
