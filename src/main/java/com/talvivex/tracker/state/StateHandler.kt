package com.talvivex.tracker.state

import com.talvivex.tracker.TrackerServiceStatusHandler
import com.talvivex.tracker.extra.AccuracyStatus
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.requirementchecker.FeedbackValue
import com.talvivex.tracker.requirementchecker.RequirementChecker
import com.talvivex.tracker.storage.entity.IneLocation
import com.talvivex.tracker.util.NotificationHelper
import com.talvivex.tracker.util.NotificationHelper.NotificationType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Owns the tracker status and the services status. Each change of a status field is sent to the
 * registered handlers with the field's name, and moves the notification to the matching type.
 */
@Singleton
class StateHandler @Inject constructor(
    private val ineTrackerLogger: IneTrackerLogger,
    private val notificationHelper: NotificationHelper,
    private val requirementChecker: RequirementChecker
) {
    val state = TrackerServiceStatus()
    val servicesStatus = ServicesStatus()

    private val statusHandlers = LinkedHashMap<String, TrackerServiceStatusHandler>()

    /**
     * The type the notification shows now; null until the first status is sent.
     */
    var notificationType: NotificationType? = null
        private set

    val isSleep: Boolean
        get() = state.isSleep

    var permissionsMissing: Boolean
        get() = state.permissionMissing
        set(value) = update("permissionMissing", state.permissionMissing != value) { state.permissionMissing = value }

    var accuracyStatus: AccuracyStatus?
        get() = state.accuracyStatus
        set(value) = update("accuracyStatus", state.accuracyStatus != value) { state.accuracyStatus = value }

    // The services status is diagnostic only: it is logged, not sent.
    var gpsStatusListenerRegistered by servicesStatus::gpsStatusListenerRegistered
    var locationProviderRegistered by servicesStatus::locationProviderRegistered
    var sleepLogicStarted by servicesStatus::sleepLogicStarted
    var accelerometerSleepLogicStarted by servicesStatus::accelerometerSleepLogicStarted

    var lastLocationUpdateTime: Long
        get() = servicesStatus.lastLocationUpdateTime ?: 0L
        set(value) { servicesStatus.lastLocationUpdateTime = value }

    var lastAccelerometerUpdateTime: Long
        get() = servicesStatus.lastAccelerometerUpdateTime ?: 0L
        set(value) { servicesStatus.lastAccelerometerUpdateTime = value }

    fun setSleep(sleep: Boolean, sleepStateValue: String) = update("isSleep", true) {
        state.isSleep = sleep
        state.sleepSateValue = sleepStateValue
    }

    /**
     * Not sent here: the callers send the status once their other steps are done.
     */
    fun setSuspended(suspended: Boolean) {
        state.isSuspended = suspended
    }

    fun setUpdateNeeded(updateNeeded: Boolean) =
        update("updateNeeded", state.updateNeeded != updateNeeded) { state.updateNeeded = updateNeeded }

    fun setGps(gps: Boolean) = update("gps", state.gps != gps) { state.gps = gps }

    fun setLastLocation(location: IneLocation) = update("lastLocation", true) {
        state.lastLocationLat = location.lat
        state.lastLocationLng = location.lon
        state.lastLocationTime = location.time
        state.gps = true
    }

    fun onConnected() = update("connection", !state.connection) { state.connection = true }

    fun onDisconnected() = update("connection", state.connection) { state.connection = false }

    fun onNetworkFound() = update("network", !state.network) { state.network = true }

    fun onNetworkDisconnected() = update("network", state.network) { state.network = false }

    fun addStatusHandler(tag: String, handler: TrackerServiceStatusHandler) {
        synchronized(statusHandlers) { statusHandlers[tag] = handler }
    }

    fun removeStatusHandler(tag: String) {
        synchronized(statusHandlers) { statusHandlers.remove(tag) }
    }

    fun removeAllStatusHandlers() {
        synchronized(statusHandlers) { statusHandlers.clear() }
    }

    fun sendStatus() = sendStatus(STATUS)

    private inline fun update(field: String, changed: Boolean, change: () -> Unit) {
        change()
        if (changed) sendStatus(field)
    }

    private fun sendStatus(stateField: String) {
        updateNotificationType()
        val handlers = synchronized(statusHandlers) { statusHandlers.values.toList() }
        ineTrackerLogger.logD(COMPONENT, "Status ($stateField): $state")
        for (handler in handlers) {
            try {
                handler.onStatusChange(state, stateField)
            } catch (e: RuntimeException) {
                ineTrackerLogger.logE(COMPONENT, "Status handler failed", e)
            }
        }
    }

    /**
     * OFF while suspended, SLEEPING while asleep, ERROR while permissions are missing or the GPS
     * requirement fails, DEFAULT otherwise. The notification is re-posted only when its type
     * changes.
     */
    private fun updateNotificationType() {
        val type = when {
            state.isSuspended -> NotificationType.OFF
            state.isSleep -> NotificationType.SLEEPING
            state.permissionMissing || gpsFails() -> NotificationType.ERROR
            else -> NotificationType.DEFAULT
        }
        if (type != notificationType) {
            notificationType = type
            notificationHelper.updateNotification(type)
        }
    }

    private fun gpsFails(): Boolean = try {
        requirementChecker.getGpsStatus(state) == FeedbackValue.NO_GO
    } catch (e: RuntimeException) {
        ineTrackerLogger.logE(COMPONENT, "GPS requirement check failed", e)
        false
    }

    companion object {
        const val COMPONENT = "STATE"
        /**
         * The field name sent when the whole status is re-sent rather than one field changed.
         */
        const val STATUS = "status"
    }
}
