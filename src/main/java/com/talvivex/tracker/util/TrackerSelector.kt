package com.talvivex.tracker.util

import com.talvivex.core.executor.gen.DeviceAssisted

/**
 * Told which tracker the user picked from a list.
 */
interface TrackerSelector {
    fun onTrackerSelected(tracker: DeviceAssisted)
}
