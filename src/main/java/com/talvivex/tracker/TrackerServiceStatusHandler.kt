package com.talvivex.tracker

import com.talvivex.tracker.state.TrackerServiceStatus

/**
 * Hears every status the StateHandler sends; stateField names the field that changed.
 */
interface TrackerServiceStatusHandler {
    fun onStatusChange(status: TrackerServiceStatus, stateField: String)
}
