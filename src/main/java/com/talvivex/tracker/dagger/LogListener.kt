package com.talvivex.tracker.dagger

/**
 * Hears every line that IneTrackerLogger logs.
 */
interface LogListener {
    fun onNewLog(line: String)
}
