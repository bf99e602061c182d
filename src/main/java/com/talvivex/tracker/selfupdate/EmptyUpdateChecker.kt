package com.talvivex.tracker.selfupdate

import android.content.Context
import com.talvivex.tracker.TrackerServiceInterface

/**
 * Never checks, so no update is ever reported.
 */
class EmptyUpdateChecker : UpdateCheckerInterface {
    override fun start(context: Context, service: TrackerServiceInterface) {
    }

    override fun stop() {
    }
}
