package com.talvivex.simpleclient.util

import android.content.pm.ActivityInfo
import com.talvivex.simpleclient.App

object ScreenHelper {

    /** A screen at least 600dp wide on its shorter side counts as a tablet. */
    fun isTablet(): Boolean = App.context.resources.configuration.smallestScreenWidthDp >= 600

    /** Phones stay in portrait; tablets follow the device. */
    fun getOrientationForScreen(): Int =
        if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
