package com.talvivex.tracker.supervisor

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.TurnOnValues

import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class schedules an inexact repeating alarm. The alarm will be fired by the AlarmManager every
 * n milliseconds, what will initiate a reconnection to the server if needed.
 */
@Singleton
class ServicesSupervisor @Inject
/**
 * Default constructor
 */
constructor() {

    // Stays null until init, so restartAll and suspendLocationCollection do nothing before then.
    private var trackerService: TrackerService? = null

    /**
     * Schedules the alarm. If there is an active alarm, it will be canceled first.
     * @param trackerService TrackerService to be supervised
     */
    fun init(trackerService: TrackerService) {
        this.trackerService = trackerService

        //set the alarm
        val alarmManager = trackerService
            .getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // The alarm restarts this same service with the wake-up extra set to true.
        val onAlarm = Intent(trackerService, TrackerService::class.java)
        onAlarm.putExtra(INTENT_EXTRA_SUPERVISOR_WAKEUP, true)
        // Request code 0 with the same target service gives a PendingIntent that matches one from
        // an earlier init, so the cancel below removes that alarm.
        val pendingOnAlarm = PendingIntent.getService(
            trackerService, 0, onAlarm, PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager!!.cancel(pendingOnAlarm)

        // ELAPSED_REALTIME_WAKEUP wakes the device. The first run is about five minutes after
        // init, then roughly every five minutes; inexact alarms may be batched.
        alarmManager.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + FIVE_MINUTES_IN_MS,
            FIVE_MINUTES_IN_MS, pendingOnAlarm
        )
    }

    fun restartAll() {
        if (trackerService != null) trackerService!!.performRestart()
    }

    /**
     * Method for suspend the location collection.
     */
    fun suspendLocationCollection(cause: TurnOnValues) {
        if (trackerService != null) trackerService!!.suspendLocationCollection(cause)
    }

    companion object {

        const val COMPONENT = "SERVICE_SUPERVISOR"
        const val INTENT_EXTRA_SUPERVISOR_WAKEUP = "INTENT_EXTRA_SUPERVISOR_WAKEUP"
        /**
         * 3 * 100000 = 300000 ms, which is five minutes.
         */
        const val FIVE_MINUTES_IN_MS  = 3 * 100000L

    }
}
