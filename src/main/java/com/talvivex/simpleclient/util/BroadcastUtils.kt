package com.talvivex.simpleclient.util

import android.content.IntentFilter

import com.talvivex.simpleclient.constant.Constants

/**
 * Helper methods for creating broadcast [IntentFilter]s
 */
object BroadcastUtils {

    /**
     * Creates [IntentFilter] for switch to satellite action.
     *
     * @return filter for switch to satellite action
     */
    fun createSwitchedToSatelliteFilter(): IntentFilter {
        return createFilter(Constants.IntentActions.switchedToSatellite)
    }

    /**
     * Creates [IntentFilter] for switch to OSM action.
     *
     * @return filter for switch to OSM action
     */
    fun createSwitchedToOSMFilter(): IntentFilter {
        return createFilter(Constants.IntentActions.switchedToOSM)
    }

    /**
     * Creates intentFilter from given actions.
     *
     * @return intentFilter from actions
     */
    fun createFilter(vararg filterStrings: String): IntentFilter {
        // With no arguments, the filter has no actions and so matches no broadcast intent.
        return IntentFilter().apply {
            for (action in filterStrings) {
                addAction(action)
            }
        }
    }
}
