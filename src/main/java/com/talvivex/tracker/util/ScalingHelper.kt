package com.talvivex.tracker.util

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.talvivex.tracker.R

object ScalingHelper {

    /*
        Caps the font scale at 1.3 and the density at 500 dpi on phones or 320 dpi on tablets.
        If anything was changed, a new configuration context is returned, otherwise the original one.
     */
    fun overrideSystemScaling(originalContext: Context): Context {
        // The caps are checked independently, and either one alone is enough to produce a new
        // context.
        // A copy, since the original context's live configuration must stay as it is.
        val config = Configuration(originalContext.resources.configuration)
        var hasBeenModified = false

        if (config.fontScale > 1.3f) {
            Log.i("IneTrackerLib", "Overriding config.fontScale. Original: ${config.fontScale}, new: 1.3")
            config.fontScale = 1.3f
            hasBeenModified = true
        }

        // The tablet flag chooses which density cap applies: 500 on phones, 320 on tablets.
        val isTablet = originalContext.resources.getBoolean(R.bool.tablet)
        Log.i("IneTrackerLib", "Original density: ${config.densityDpi}, isTablet: $isTablet")
        if (!isTablet && config.densityDpi > 500) {
            Log.i("IneTrackerLib", "Overriding config.densityDpi. Original: ${config.densityDpi}, new: 500")
            config.densityDpi = 500
            hasBeenModified = true
        } else if (isTablet && config.densityDpi > 320) {
            Log.i("IneTrackerLib", "Overriding config.densityDpi. Original: ${config.densityDpi}, new: 320")
            config.densityDpi = 320
            hasBeenModified = true
        }

        return if (hasBeenModified) {
            // Only in this case is a separate context created; otherwise the caller gets back the
            // same instance.
            originalContext.createConfigurationContext(config)
        } else {
            originalContext
        }
    }

    fun getWebViewScaling(densityDpi: Int): Int {
        // Truncates toward zero. For example, 480 dpi gives 300 and 500 dpi gives 312.
        return (densityDpi / 1.6).toInt()
    }
}
