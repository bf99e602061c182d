/*
 * Holds a force-private deadline taken from TrackerConfig. While that deadline lies in the future,
 * it has the ServicesSupervisor suspend location collection and schedules a status resend for when
 * the deadline passes. start() loads the deadline and the daily switch time. Later
 * configMightHaveChanged() calls re-read only the deadline and act only when it differs.
 * AutoPrivateUtil turns the configured text into epoch milliseconds, giving 0 when it is blank or
 * unparsable.
 */
package com.talvivex.tracker.autoprivate

import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.TurnOnValues
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.state.StateHandler
import com.talvivex.tracker.supervisor.ServicesSupervisor
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class AutoPrivateService @Inject constructor(
    private val ineTrackerLogger: IneTrackerLogger,
    private val trackerServiceScheduler: TrackerServiceScheduler,
    private val trackerConfig: TrackerConfig,
    private val servicesSupervisor: Provider<ServicesSupervisor>,
    private val autoPrivateUtil: AutoPrivateUtil,
    private val stateHandler: StateHandler
) {
    companion object {
        const val COMPONENT = "AUTO_PRIVATE"
    }

    /**
     * Epoch milliseconds; 0 means no deadline, which isForcePrivateActive treats as inactive.
     */
    var forcePrivateUntil: Long = 0L
        private set

    var dailyPrivateSwitchAt: String = ""
        private set

    fun start() {
        ineTrackerLogger.logI(AutoPrivateService.COMPONENT, "Service starting.")

        forcePrivateUntil = autoPrivateUtil.parseFullDate(trackerConfig.forcePrivateUntil)
        if (isForcePrivateActive()) {
            applyForcePrivate()
        }

        dailyPrivateSwitchAt = trackerConfig.dailyPrivateSwitchAt
    }

    fun configMightHaveChanged() {
        // A blank setting maps straight to 0, so clearing it ends force-private.
        val newForcePrivate = if (trackerConfig.forcePrivateUntil.isBlank()) 0L else autoPrivateUtil.parseFullDate(
            trackerConfig.forcePrivateUntil
        )
        if (forcePrivateUntil != newForcePrivate) {
            forcePrivateUntil = newForcePrivate
            if (isForcePrivateActive()) {
                applyForcePrivate()
            } else {
                stateHandler.sendStatus()
            }
        }
    }

    fun isForcePrivateActive(): Boolean {
        return forcePrivateUntil > Date().time
    }

    private fun applyForcePrivate() {
        trackerServiceScheduler.post {
            servicesSupervisor.get().suspendLocationCollection(TurnOnValues.FORCE_PRIVATE)
        }
        // The delay is the time left: a deadline 90 000 ms ahead resends the status after 90 s,
        // when isForcePrivateActive has turned false.
        trackerServiceScheduler.postDelayed({ stateHandler.sendStatus() }, forcePrivateUntil - Date().time)
    }

}
