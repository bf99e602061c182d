package com.talvivex.simpleclient.util

import android.os.SystemClock
import com.talvivex.core.executor.gen.DeviceEvent
import com.talvivex.core.executor.gen.JournalDayDto
import com.talvivex.core.executor.gen.Segment
import com.talvivex.simpleclient.constant.Constants
import java.util.Date

/**
 * Keeps the history data the API returned for each device and day, so the history screen can
 * show it again without a request while it is fresh.
 */
class SharedCache private constructor() {

    private class DayData(val from: Date, val to: Date) {
        var segments: List<Segment>? = null
        var journal: JournalDayDto? = null
        var events: List<DeviceEvent>? = null

        fun covers(date: Date) = !date.before(from) && !date.after(to)
    }

    private val data = HashMap<String, DayData>()
    private var lastUpdate: Long? = null

    /**
     * True while the newest data is younger than FRESHNESS and belongs to the current day.
     */
    @Synchronized
    fun isDataFresh(): Boolean {
        val updated = lastUpdate ?: return false
        if (SystemClock.elapsedRealtime() - updated > FRESHNESS) return false
        val now = Date()
        return data.values.any { it.covers(now) }
    }

    @Synchronized
    fun addSegmentsForDeviceByDate(nativeId: String, from: Date, to: Date, segments: List<Segment>?) {
        dayData(nativeId, from, to).segments = segments
    }

    @Synchronized
    fun addJournalForDeviceByDate(nativeId: String, from: Date, to: Date, journal: JournalDayDto?) {
        dayData(nativeId, from, to).journal = journal
    }

    @Synchronized
    fun addEventsForDeviceByDate(nativeId: String, from: Date, to: Date, events: List<DeviceEvent>?) {
        dayData(nativeId, from, to).events = events
    }

    @Synchronized
    fun getTodaySegmentsForDevice(nativeId: String): List<Segment>? = today(nativeId)?.segments

    @Synchronized
    fun getTodayJournalForDevice(nativeId: String): JournalDayDto? = today(nativeId)?.journal

    @Synchronized
    fun getTodayEventsForDevice(nativeId: String): List<DeviceEvent>? = today(nativeId)?.events

    private fun today(nativeId: String): DayData? = data[nativeId]?.takeIf { it.covers(Date()) }

    /**
     * The device's entry for this interval; a new interval replaces the device's older day.
     */
    private fun dayData(nativeId: String, from: Date, to: Date): DayData {
        lastUpdate = SystemClock.elapsedRealtime()
        val existing = data[nativeId]
        if (existing != null && existing.from == from && existing.to == to) return existing
        return DayData(from, to).also { data[nativeId] = it }
    }

    companion object {
        private const val FRESHNESS = Constants.TimeUnits.MINUTE

        @JvmStatic
        val instance = SharedCache()
    }
}
