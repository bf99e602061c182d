/*
 * Holds the tracker service given to init. turnOn and turnOff forward to it and do nothing before
 * init has run.
 */
package com.talvivex.tracker.notification.togglestate

import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.TurnOnValues
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Carries out the notification's on/off action on the running tracker service.
 */
@Singleton
class ToggleStateService @Inject constructor() {

    /**
     * Volatile, so a service set by init on one thread is seen by turnOn and turnOff on another.
     */
    @Volatile
    private var trackerService: TrackerService? = null

    fun init(trackerService: TrackerService) {
        this.trackerService = trackerService
    }

    fun turnOn() {
        trackerService?.resumeLocationCollection()
    }

    fun turnOff() {
        trackerService?.suspendLocationCollection(TurnOnValues.USER_OFF)
    }
}
