/*
 * Opens the flavor's help address in the browser, from an activity or from any other context.
 */
package com.talvivex.simpleclient.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talvivex.simpleclient.Flavor

object SetupHelper {

    /**
     * Opens the help page about the battery and background settings in the browser.
     */
    fun openHelpForCurrentDevice(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Flavor.helpAddress))
        // Starting an activity from a context that is not an activity needs a new task. Without a
        // browser the error is only logged.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.get().logE("No browser to open the help page", e)
        }
    }
}
