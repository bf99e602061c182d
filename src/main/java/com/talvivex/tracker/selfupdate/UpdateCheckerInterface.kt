package com.talvivex.tracker.selfupdate

import android.content.Context
import com.talvivex.tracker.TrackerServiceInterface

/**
 * Runs while the tracker service runs; a flavor may report a needed update with
 * service.setUpdateNeeded.
 */
interface UpdateCheckerInterface {
    fun start(context: Context, service: TrackerServiceInterface)
    fun stop()
}
