package com.talvivex.simpleclient.constant

import org.osmdroid.util.GeoPoint

/**
 * Constants shared by the app's screens and helpers.
 */
object Constants {

    object IntentActions {
        const val switchedToSatellite = "com.talvivex.simpleclient.action.SWITCHED_TO_SATELLITE"
        const val switchedToOSM = "com.talvivex.simpleclient.action.SWITCHED_TO_OSM"
    }

    object IntentExtras {
        const val comingFromPrefs = "comingFromPrefs"
    }

    /**
     * Request codes of startActivityForResult; they differ from the permission codes (996-999) and
     * the Google sign-in code (9002).
     */
    object RequestCodes {
        const val PREFS_SCREEN = 100
        const val SIGN_IN = 101
        const val REQUEST_AUTHORIZATION = 102
    }

    object Preferences {
        const val loggedInUserAccount = "loggedInUserAccount"
    }

    object TimeFormats {
        const val hm = "HH:mm"
    }

    /**
     * Lengths in milliseconds.
     */
    object TimeUnits {
        const val SECOND = 1000L
        const val MINUTE = 60 * SECOND
        const val HOUR = 60 * MINUTE
        const val DAY = 24 * HOUR
        const val YEAR = 365 * DAY
    }

    object LogLevel {
        const val PRODUCTION = 1
    }

    object Defaults {
        val defaultPosition = GeoPoint(47.4979, 19.0402)
        /** Scroll delta of one gesture event, in pixels. */
        const val mapLockReleaseThreshold = 20f
        const val mapLockReleaseZoomThreshold = 1.02f
    }

    object AnimationValues {
        const val DEFAULT_SCALE_MINIMUM = 0f
        const val DEFAULT_SCALE_MAXIMUM = 1f
        const val DEFAULT_RELATIVE_MOVEMENT = 1f
    }
}
