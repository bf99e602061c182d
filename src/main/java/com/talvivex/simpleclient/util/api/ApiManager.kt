/*
 * Fetches today's segments, journal and events for one device from the API and stores them in the
 * shared cache before reporting back. A single enum instance owns one asynchronous executor built
 * at class initialisation. Each call builds a fresh command, sends it, and handles the response in
 * a callback.
 */
package com.talvivex.simpleclient.util.api

import com.talvivex.core.executor.AndroidCommandExecutor
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.core.executor.gen.ApiAsyncExecutor
import com.talvivex.core.executor.gen.GetTodaysSegmentsByNativeId
import com.talvivex.core.executor.gen.GetTodaysSegmentsByNativeIdResponse
import com.talvivex.simpleclient.util.DateTimeUtils
import com.talvivex.simpleclient.util.SharedCache
import com.talvivex.tracker.pairing.PairingWithLoginHelper

import java.util.Date
import java.util.TimeZone

enum class ApiManager  {
    instance;

    private val executor: ApiAsyncExecutor

    init {
        executor = ApiAsyncExecutor(AndroidCommandExecutor.instance)
    }

    fun getSegmentsAndJournalForToday(nativeId: String, secret: String?, cbk: AsyncCallback<Int>) {
        val command = GetTodaysSegmentsByNativeId()
        command.deviceTypeId = PairingWithLoginHelper.simpleClientTypeId
        command.nativeId = nativeId
        command.secret = secret
        command.timeZone = TimeZone.getDefault().id
        // One Date feeds both bounds, so the cache key spans the calendar day in the default time
        // zone at call time, even if the response arrives after midnight.
        val now = Date()
        val from = DateTimeUtils.getStartOfDay(now)
        val to = DateTimeUtils.getEndOfDay(now)
        executor.execute(command, "",
                fun(response: GetTodaysSegmentsByNativeIdResponse) {
                    // On failure the server's error id goes to the caller and nothing is cached.
                    if (!response.success) {
                        cbk.onFailure(response.errorId)
                        return
                    }
                    val segments = response.segments.routeDescriptor.segmentList
                    // All three caches are filled before onFinished, so the callback can already
                    // read them. The reported count is the segment list size, so 0 means an empty
                    // list that still counts as success.
                    SharedCache.instance.addSegmentsForDeviceByDate(nativeId, from, to, segments)
                    val journal = response.journal.dayDto
                    SharedCache.instance.addJournalForDeviceByDate(nativeId, from, to, journal)
                    SharedCache.instance.addEventsForDeviceByDate(nativeId, from, to, response.events.deviceEvents)
                    cbk.onFinished(segments.size)
                })
    }

}
