/*
 * Formats each message as "component - msg" and writes it to Android Log under one tag. It then
 * hands the same text to the optional listener and posts a database insert to the scheduler. Each
 * insert bumps numInserts. Once the count reaches the configured trigger, clearTooOldLogs trims
 * the table to the configured maximum and resets the counter.
 */
package com.talvivex.tracker.log

import android.util.Log
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.allopen.OpenClassOnDebug
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.dagger.LogListener
import java.io.PrintWriter
import java.io.StringWriter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This class is an android logger wrapper that also creates a database log
 * */
@OpenClassOnDebug
@Singleton
class IneTrackerLogger @Inject constructor(
    private val logDao: LogDao,
    private val trackerServiceScheduler: TrackerServiceScheduler,
    private val trackerConfig: TrackerConfig
) {

    companion object {
        const val TAG = "IneTrackerLib"
        const val COMPONENET = "LOGGER"
    }

    /**
     * Counts inserts since the last trim. It is written only inside posted tasks and in
     * clearTooOldLogs.
     */
    var numInserts = 0
    var logListener: LogListener? = null

    fun logD(component: String, msg: String) {
        val output = concatComponent(component, msg)
        Log.d(TAG, output)
        additionalLoggingSteps(output, LogLevel.DEBUG)
    }

    fun logI(component: String, msg: String) {
        val output = concatComponent(component, msg)
        Log.i(TAG, output)
        additionalLoggingSteps(output, LogLevel.INFO)
    }

    fun logW(component: String, msg: String) {
        val output = concatComponent(component, msg)
        Log.w(TAG, output)
        additionalLoggingSteps(output, LogLevel.WARN)
    }

    fun logE(component: String, msg: String, e: Throwable) {
        // If the throwable has no message, the template prints "error: null".
        val output = "$component - $msg, error: ${e.message}"
        Log.e(TAG, output, e)

        // create detailed stacktrace with multiple log lines
        val sw = StringWriter()
        // Log.e already received the throwable. The listener and the database get the full stack
        // trace as one multi-line string.
        val pw = PrintWriter(sw)
        pw.println(output)
        e.printStackTrace(pw)

        additionalLoggingSteps(sw.toString(), LogLevel.ERROR)
    }

    private fun concatComponent(component: String, msg: String): String {
        return "$component - $msg"
    }

    private fun additionalLoggingSteps(logLine: String, logLevel: LogLevel) {
        logToLogListener(logLine)
        logToDatabase(logLine, logLevel)
    }

    fun setListener(listener: LogListener) {
        this.logListener = listener
    }

    private fun logToLogListener(logLine: String) {
        // The listener sees each line prefixed with "--" and ended with the platform line
        // separator.
        logListener?.onNewLog("--" + logLine + System.getProperty("line.separator"))
    }

    private fun clearTooOldLogs() {
        val numAll = logDao.sumOfLogEntries()
        // Trims only when the total exceeds the limit. For example, with a limit of 1000 and 1200
        // rows, "Wanted" reports 200.
        if (numAll > trackerConfig.numMaxLogLinesToKeep) {
            val oldestLogDate = logDao.getOldestLogDateToKeep(trackerConfig.numMaxLogLinesToKeep)
            val numDeleted = logDao.deleteTooOldLogs(oldestLogDate)
            // The counter resets only after a trim. While the table is under the limit, every
            // later insert checks the total again.
            numInserts = 0

            val logLine = "Cleared too old logs. " +
                    "Wanted: ${numAll - trackerConfig.numMaxLogLinesToKeep}, " +
                    "deleted: ${numDeleted}, " +
                    "oldestDateKept: ${oldestLogDate}"
            // This posts another insert, which counts from zero, so it cannot trigger a second
            // trim at once.
            logI(COMPONENET, logLine)
        }
    }

    private fun logToDatabase(logLine: String, logLevel: LogLevel) {
        // The time is taken at call time, before posting, so it reflects when the message was
        // logged.
        val currentTimeMillis = System.currentTimeMillis()
        val line = "${logLevel} - ${logLine}"
        trackerServiceScheduler.post {
            logDao.insert(LogEntity(line, currentTimeMillis))

            // The count and the trim check run inside the posted task, after the row is inserted.
            if (++numInserts >= trackerConfig.numInsertsToTriggerLogDelete) {
                clearTooOldLogs()
            }
        }
    }

}
