package com.talvivex.simpleclient.util

import android.util.Log
import com.talvivex.simpleclient.App

/**
 * Logcat logging of the app's screens, under the app's log tag.
 */
class Logger private constructor() {

    fun log(msg: String) {
        Log.i(App.logTag, msg)
    }

    fun logE(msg: String, t: Throwable?) {
        Log.e(App.logTag, msg, t)
    }

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun get(): Logger = instance
    }
}
