package com.talvivex.tracker.checkinwebview

import android.webkit.JavascriptInterface

/**
 * The check-in page's bridge, exposed to its JavaScript as "Inetracker".
 */
class CallbackInterface(private val activity: CheckinWebViewActivity) {

    /**
     * Sends a check-in (WAYPOINT) with the last location; message is its text.
     */
    @JavascriptInterface
    fun checkIn(message: String?) {
        activity.runOnUiThread { activity.checkIn(message ?: "") }
    }

    @JavascriptInterface
    fun close() {
        activity.runOnUiThread { activity.finish() }
    }
}
