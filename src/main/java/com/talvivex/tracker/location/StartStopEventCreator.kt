package com.talvivex.tracker.location

import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Turns the speed of the fixes into trip events: a fix faster than stopSpeedLimitInMps starts a
 * trip, and stopLocationNumber slower fixes in a row end it. Imprecise fixes are skipped.
 */
@Singleton
class StartStopEventCreator @Inject constructor(
    private val trackerConfig: TrackerConfig,
    private val ineTrackerLogger: IneTrackerLogger,
    private val dataService: DataService
) {
    /**
     * null until the first decision, so neither event is sent for the state found at start.
     */
    private var moving: Boolean? = null
    private var slowLocationCount = 0

    @Synchronized
    fun onLocationChanged(time: Long, accuracy: Float, speed: Float) {
        if (accuracy > trackerConfig.locationValidAccuracy) return
        if (speed >= trackerConfig.stopSpeedLimitInMps) {
            slowLocationCount = 0
            if (moving != true) {
                moving = true
                send(START_MOVING, time)
            }
        } else if (++slowLocationCount >= trackerConfig.stopLocationNumber && moving != false) {
            if (moving == true) send(STOP_MOVING, time)
            moving = false
        }
    }

    private fun send(event: String, time: Long) {
        ineTrackerLogger.logI(COMPONENT, "$event at $time")
        dataService.newExtData(ExtDataFactory.create(ExtendedDataType.EVENT1, event))
    }

    companion object {
        const val COMPONENT = "START_STOP"
        const val START_MOVING = "start moving"
        const val STOP_MOVING = "stop moving"
    }
}
