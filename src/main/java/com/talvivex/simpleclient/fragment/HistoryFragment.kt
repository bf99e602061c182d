/*
 * Shows one tracker device's route for today on a map, with its waiting stops, device events,
 * daily stats and a live current-location marker. loadRouteForToday drives each refresh, either
 * from SharedCache when its data is fresh or after an ApiManager request. It hands segments to
 * addRouteToMap, events to addEventsToMap and the journal to updateDailyStats. addRouteToMap
 * stores the segments in actualSegments and builds the path on a Handler. addEventsToMap places
 * each event by looking up reports in those segments. Tracker status updates replace the
 * current-location marker, and updateMarkersOnMap merges it with the waiting markers into
 * overlayItems. invalidateOverlays then rebuilds the map's overlay list in the order path, events,
 * markers.
 */
package com.talvivex.simpleclient.fragment

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindView
import butterknife.OnClick
import butterknife.Optional
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.core.executor.gen.DeviceEvent
import com.talvivex.core.executor.gen.JournalDayDto
import com.talvivex.core.executor.gen.Segment
import com.talvivex.core.executor.gen.SegmentReport
import com.talvivex.core.executor.gen.SegmentType
import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.simpleclient.constant.Constants
import com.talvivex.simpleclient.util.AnimationUtils
import com.talvivex.simpleclient.util.DateTimeUtils
import com.talvivex.simpleclient.util.GoogleUtils
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.simpleclient.util.Logger
import com.talvivex.simpleclient.util.ResourceHelper
import com.talvivex.simpleclient.util.ScreenHelper
import com.talvivex.simpleclient.util.SharedCache
import com.talvivex.simpleclient.util.UiHelper
import com.talvivex.simpleclient.util.api.ApiManager
import com.talvivex.simpleclient.util.osm.OsmItemizedIconOverlay
import com.talvivex.tracker.TrackerServiceInterface
import com.talvivex.tracker.TrackerServiceStatusHandler
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.state.TrackerServiceStatus
import javax.inject.Inject
import javax.inject.Singleton
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.OverlayItem

/**
 * Registered with the tracker service under myClassName while resumed, or whenever trackerService
 * is set; as the MapActionsListener it reloads the whole route when the reload button is pressed.
 */
@Singleton
class HistoryFragment @Inject constructor(
    private val ineTrackerLogger: IneTrackerLogger
) : BaseMapFragment(), TrackerServiceStatusHandler, BaseMapFragment.MapActionsListener {

    //config
    var trackerConfig: TrackerConfig? = null

    //Waiting markers
    private var itemizedMarkerOverlay: OsmItemizedIconOverlay<*>? = null
    /**
     * Cleared and rebuilt by each createRoute run, and kept between runs so that status updates
     * can redraw them next to the new current-location marker.
     */
    private val allWaitingMarkers: MutableList<OverlayItem> = ArrayList()

    //Current location marker
    private var currentLocationMarker: OverlayItem? = null

    //Events
    val eventMarkers: MutableList<OverlayItem> = ArrayList()
    /**
     * Passed back into mapUtils.addMarkersToMap on every call, and the overlay it returns is kept,
     * so later calls hand it the existing overlay.
     */
    var eventsOverlay: OsmItemizedIconOverlay<*>? = null

    //Segments of the last drawn route, used to place the event markers
    var actualSegments: List<Segment>? = null
    /**
     * alertIcon and eventIcon are single Drawable instances, so the color filter set in
     * addEventsToMap is applied to the same object for every marker that uses it.
     */
    @BindColor(R.color.fab_alert) @JvmField var alertColor: Int = 0
    @BindDrawable(R.drawable.ic_sms_failed_black_36dp) lateinit var alertIcon: Drawable
    @BindColor(R.color.fab_event) @JvmField var eventColor: Int = 0
    @BindDrawable(R.drawable.ic_person_pin_black_36dp) lateinit var eventIcon: Drawable

    //Drawers
    @BindView(R.id.layoutDailyStats) lateinit var stats: FrameLayout
    @BindView(R.id.layoutMoreStats) lateinit var moreStats: LinearLayout
    @BindView(R.id.btnOpenStats) lateinit var openStatsButton: ImageView
    /**
     * While true, showStats does nothing, even when new stats arrive; only the open-stats button
     * clears it.
     */
    var userClosedStats = false
    @BindView(R.id.txtTrackedDistance) lateinit var trackedDistance: TextView
    @BindView(R.id.txtTrackedDistanceUnit) lateinit var trackedDistanceUnit: TextView
    @BindView(R.id.txtTrackedTime) lateinit var trackedTime: TextView
    @BindView(R.id.txtTrackedTimeUnit) lateinit var trackedTimeUnit: TextView
    @BindInt(R.integer.default_animation_duration) @JvmField var defaultAnimationDuration: Int = 0

    //CurrentLocationDrawer
    @BindView(R.id.txtCurrentLocation) lateinit var currentLocationText: TextView
    @BindView(R.id.layoutCurrentLocation) lateinit var currentLocationLayout: LinearLayout
    /**
     * Touching the current-location header turns on panel dragging on ACTION_DOWN, collapses an
     * expanded panel on ACTION_UP, and turns dragging off for any other action, such as a move.
     */
    val panelHeaderTouchListener:View.OnTouchListener =
            View.OnTouchListener { _, event ->
                when {
                    event.action == MotionEvent.ACTION_DOWN ->
                        mainActivity.enableSlidingUpPanelTouch()
                    event.action == MotionEvent.ACTION_UP ->
                        if (mainActivity.isHistoryExpanded) {
                            mainActivity.showCollapsedSlidingUpPanel()
                        }
                    else ->
                        mainActivity.disableSlidingUpPanelTouch()
                }
                // Returning false leaves the touch unconsumed, so the header's other handlers
                // still receive it.
                false
            }


    //-- Lifecycle methods -- //

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMapActionsListener(this)
        // The config is read here only if the service was set before the view existed; otherwise
        // the trackerService setter copies it.
        trackerService?.let {
            trackerConfig = it.config
        }
        currentLocationLayout.setOnTouchListener(panelHeaderTouchListener)
        // The more-stats row is hidden when the build flavor turns it off.
        if (!Flavor.showHistoryMoreStats) {
            moreStats.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        trackerService?.addStatusHandler(myClassName, this)
        // Only tablets load the route on resume; phones load it when the history panel is
        // expanded.
        if (ScreenHelper.isTablet()) {
            loadRouteForToday()
        }
        mainActivity.showCollapsedSlidingUpPanel()
    }

    override fun onPause() {
        super.onPause()
        // Removing the handler stops onStatusChange while the fragment is paused.
        trackerService?.removeStatusHandler(myClassName)
    }

    //-- TrackerService -- //
    var trackerService: TrackerServiceInterface? = null
        set(value) {
            value?.let {
                it.addStatusHandler(myClassName, this)
                // The config is copied before loadRouteForToday runs, because that method returns
                // early when trackerConfig is null.
                trackerConfig = it.config
                if (ScreenHelper.isTablet()) {
                    loadRouteForToday()
                }
            }
            field = value
        }

    override fun onStatusChange(status: TrackerServiceStatus, stateField: String) {
        // Status callbacks can arrive while no view exists, and the views used below are bound
        // only while it does.
        if (view == null) return

        // The work is posted to the view's thread because it sets text and map markers.
        currentLocationText.post {
            val lastLocation = status.lastLocation ?: return@post
            var address = GoogleUtils.geocodeLocation(lastLocation)
            // An address that starts with the literal "null" loses those four characters and any
            // surrounding whitespace, so "null Main St" becomes "Main St".
            if (address.startsWith("null")) {
                address = address.substring(4).trim { it <= ' ' }
            }
            currentLocationText.text = address

            if(status.lastLocation != null) {
                // The lat, lng and time are asserted non-null once lastLocation is known to be
                // present.
                val currentPos = GeoPoint(status.lastLocationLat!!, status.lastLocationLng!!)
                setCurrentPosMarker(currentPos, DateTimeUtils.getDateStringFromTimeStamp(status.lastLocationTime!!, Constants.TimeFormats.hm))
            }
            // This redraws the new position together with the waiting markers from the last route
            // drawn.
            updateMarkersOnMap()
        }
    }

    //-- UI Actions -- //
    @OnClick(R.id.btnCurrentLocation) @Optional
    fun openLastLocationInMaps() {
    }

    //More stats button
    @OnClick(R.id.btnMoreStats)
    fun onMoreStatsClicked() {
        // The hosting activity must be attached here; the package id is opened in its app, or in
        // the store if it is not installed.
        UiHelper.openAppOrPlayStore(activity!!, "com.talvivex.inetrack.mobile")
    }

    @OnClick(R.id.btnOpenStats)
    fun onOpenStatsClicked() {
        // The flag is cleared first, because showStats does nothing while it is set.
        userClosedStats = false
        showStats()
    }

    @OnClick(R.id.btnCloseStats)
    fun onCloseStatsClicked() {
        hideStats()
        userClosedStats = true
    }

    override fun onReloadOverlaysClicked() {
        loadRouteForToday()
    }

    //-- Events -- //
    fun onHistoryExpanded() {
        if (activity is MainActivity) {
            (activity as MainActivity).disableSlidingUpPanelTouch()
        }
        // Each expansion reloads today's route and records in preferences that the panel gesture
        // has been learned.
        loadRouteForToday()
        IneTrackSharedPreferenceManager.instance.isSlidingUpPanelLearned = true
    }

    fun onHistoryCollapsed() {
        if (activity is MainActivity) {
            (activity as MainActivity).enableSlidingUpPanelTouch()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_history
    }

    //-- Helper UI methods -- //
    private fun loadRouteForToday() {
        // No config means no device id to look up, so nothing is loaded and
        // onReloadOverlaysFinished is not called.
        if (trackerConfig == null) {
            return
        }
        // The double-bang throws if SharedCache.instance is null; otherwise a fresh cache is read
        // synchronously with no network request.
        if (SharedCache.instance?.isDataFresh()!!) {

            val segments = SharedCache.instance?.getTodaySegmentsForDevice(trackerConfig!!.nativeId)
            addRouteToMap(segments)

            val events = SharedCache.instance?.getTodayEventsForDevice(trackerConfig!!.nativeId)
            // Both branches add events after the route, so their positions come from its
            // actualSegments.
            addEventsToMap(events)

            val journalDayDto = SharedCache.instance?.getTodayJournalForDevice(trackerConfig!!.nativeId)
            updateDailyStats(journalDayDto)

            onReloadOverlaysFinished()
        } else {
            // The callback ignores the returned count and reads segments, journal and events back
            // from SharedCache for this device.
            ApiManager.instance?.getSegmentsAndJournalForToday(trackerConfig!!.nativeId, trackerConfig!!.secret,
                    object : AsyncCallback<Int> {

                        override fun onFinished(segmentsCount: Int?) {
                            addRouteToMap(SharedCache.instance?.getTodaySegmentsForDevice(trackerConfig!!.nativeId))
                            updateDailyStats(SharedCache.instance?.getTodayJournalForDevice(trackerConfig!!.nativeId))
                            addEventsToMap(SharedCache.instance?.getTodayEventsForDevice(trackerConfig!!.nativeId))

                            onReloadOverlaysFinished()
                        }

                        // A null error code shows the no-history-for-today message, and any other
                        // code is shown inside the loading-error text. Both outcomes still call
                        // onReloadOverlaysFinished.
                        override fun onFailure(errorCode: Int?) {
                            if (errorCode != null) {
                                val errorText = ResourceHelper.getStringResource(R.string.error_loading_history, errorCode)
                                UiHelper.makeToast(errorText)
                            } else {
                                val errorText = ResourceHelper.getStringResource(R.string.error_no_history_for_today)
                                UiHelper.makeToast(errorText)
                            }
                            onReloadOverlaysFinished()
                        }
                    })
        }
    }

    private fun setCurrentPosMarker(currentPose: GeoPoint?, title: String?) {
        // A new marker replaces the old one on every call, but it only shows on the map after
        // updateMarkersOnMap runs.
        currentLocationMarker = OverlayItem(title, null, currentPose)
        val drawable = ResourceHelper.getDrawableResource(R.drawable.current_position_marker_v2)
        currentLocationMarker?.setMarker(drawable)
    }

    private fun addWaitingMarkerToList(point: GeoPoint, title: String) {
        val waitingMarker = OverlayItem(title, null, point)
        val drawable = ResourceHelper.getDrawableResource(R.drawable.stop_marker)
        waitingMarker.setMarker(drawable)
        allWaitingMarkers.add(waitingMarker)
    }

    private fun updateMarkersOnMap() {
        // overlayItems is rebuilt from scratch with the current location first, then every waiting
        // marker.
        overlayItems.clear()
        currentLocationMarker?.let { overlayItems.add(it) }
        overlayItems.addAll(allWaitingMarkers)
        itemizedMarkerOverlay = mapUtils.addMarkersToMap(mapView, itemizedMarkerOverlay, overlayItems)

        // With lockToMarker on, the map follows the current location each time the markers are
        // redrawn.
        if (lockToMarker) {
            currentLocationMarker?.point?.let { lockToMarker(it) }
        }
    }

    private fun addEventsToMap(todayEvents: List<DeviceEvent>?) {
        // A null or empty list returns before clearing, so the event markers from an earlier load
        // stay on the map.
        if (todayEvents.isNullOrEmpty()) {
            Logger.get().logE("No events to show.", null)
            return
        }

        eventMarkers.clear()

        todayEvents.forEach {
            // Events that get no report are skipped. This happens when actualSegments is null or
            // none of its segments has reports.
            getReportForEvent(it)?.let { report ->
                val title = it.name
                val position = GeoPoint(report.lat!!, report.lng!!)
                val eventMarker = OverlayItem(title, null, position)

                // Events whose name starts with "SOS" get the alert icon, color and lower-left
                // hotspot; all others get the event pin anchored at bottom center.
                val isAlert = it.name.startsWith("SOS")
                val icon = if (isAlert) alertIcon else eventIcon

                val color = if (isAlert) alertColor else eventColor
                icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                eventMarker.setMarker(icon)

                val hotspot = if (isAlert) OverlayItem.HotspotPlace.LOWER_LEFT_CORNER else OverlayItem.HotspotPlace.BOTTOM_CENTER
                eventMarker.setMarkerHotspot(hotspot)

                eventMarkers.add(eventMarker)
            }
        }
        eventsOverlay = mapUtils.addMarkersToMap(mapView, eventsOverlay, eventMarkers)

        invalidateOverlays()
    }

    /**
     * Walks the reports of all segments as one timeline, and prevReport carries across segment
     * boundaries. With reports at 100 and 200, an event at 50 gets report 100, and an event at 200
     * gets report 200. An event at 150 is interpolated between the two, and an event at 250 gets
     * the last report, 200. If there are no reports it returns null.
     */
    private fun getReportForEvent(event: DeviceEvent): SegmentReport? {
        var prevReport: SegmentReport? = null
        actualSegments?.forEach { segment ->
            val reportList = segment.getReportList()
            if (reportList != null && reportList.size > 0) {
                reportList.forEach { report ->
                    val before = prevReport
                    if (before == null) {
                        if (event.creationTimestamp <= report.creationTimestamp) {
                            return report
                        }
                    } else if (!(report.creationTimestamp < event.creationTimestamp)) {
                        if (report.creationTimestamp == event.creationTimestamp) {
                            return report
                        }
                        return interpolatedReport(event, before, report)
                    }
                    prevReport = report
                }
            }
        }

        return prevReport
    }

    // Linear interpolation of the position between two reports at the time of the event
    private fun interpolatedReport(event: DeviceEvent, before: SegmentReport, after: SegmentReport): SegmentReport {
        // The caller only gets here when before is earlier than the event and after is later, so
        // the divisor is positive.
        val percentage = (event.creationTimestamp!! - before.creationTimestamp!!) / (after.creationTimestamp!! - before.creationTimestamp!!)
        // The new report carries only lat, lng and the event's timestamp.
        val segmentReport = SegmentReport()

        segmentReport.lat = before.lat!! + (after.lat!! - before.lat!!) * percentage
        segmentReport.lng = before.lng!! + (after.lng!! - before.lng!!) * percentage
        segmentReport.creationTimestamp = event.creationTimestamp

        return segmentReport
    }

    private fun addRouteToMap(todaySegmentsForDevice: List<Segment>?) {
        // An empty list returns early, leaving actualSegments and the drawn path from the previous
        // route unchanged.
        if (todaySegmentsForDevice == null || todaySegmentsForDevice.isEmpty()) {
            Logger.get().logE("No segments to draw.", null)
            return
        }

        // Set here, before the worker starts, so events placed right after this call find them.
        actualSegments = todaySegmentsForDevice
        // The Handler binds to the thread that calls addRouteToMap, so the route is built and
        // redrawn there, in the order the worker posts them.
        val handler = Handler(Handler.Callback {
            // This handles the empty Message the worker sends. Because the worker posts the
            // createRoute call earlier to the same queue, the route is built before the redraw.
            // Overlays are only rebuilt when a path exists.
            try {
                if (pathOverlays.size > 0) {
                    invalidateOverlays()
                }
            } catch (e: Exception) {
                Logger.get().logE("Can't add route to map.", e)
            }

            true
        })

        object : Thread() {
            override fun run() {
                super.run()

                // The worker thread does no route work itself; both steps are queued onto the
                // Handler, in this order.
                handler.post { createRoute(todaySegmentsForDevice) }

                handler.sendMessage(Message())
            }
        }.start()
    }

    /**
     * Runs on the thread that called addRouteToMap, posted there by its worker, as it changes the
     * map's overlays and the marker lists that status updates change too.
     */
    private fun createRoute(segments: List<Segment>) {
        val pathPoints = ArrayList<GeoPoint>()
        allWaitingMarkers.clear()

        segments.forEachIndexed { index, segment ->
            val next = index + 1
            val reportList = segment.reportList
            if (reportList != null && reportList.isNotEmpty()) {
                reportList.forEach {
                    // Each point's third value is -1.0 for points from UNKNOWN segments and 0.0
                    // for all others.
                    pathPoints.add(GeoPoint(it.lat!!, it.lng!!, if (segment.type == SegmentType.UNKNOWN) -1.0 else 0.0))
                }

                // A waiting marker is placed at a driving segment's stop point when the next
                // segment is a waiting one. Its duration is the next segment's stop minus this
                // one's, so stops at 1000 and 4600 give 3600.
                if (segment.type == SegmentType.DRIVING && segment.stopLat != null && segment.stopLng != null && next < segments.size
                        && (segments[next].type == SegmentType.WAITING || segments[next].type == SegmentType.WAITING_NO_REPORTS)) {
                    // Waiting time
                    val duration = (segments[next].stop - segment.stop).toLong()
                    val durationString = DateTimeUtils.getDurationFromUnixTimeStamp(duration, Constants.TimeFormats.hm)
                    val title = ResourceHelper.getStringResource(R.string.history_waiting) + " " + durationString
                    addWaitingMarkerToList(GeoPoint(segment.stopLat!!, segment.stopLng!!), title)
                }
            }
        }

        // The markers are redrawn even when there are too few points for a path.
        updateMarkersOnMap()
        // With fewer than two points, the path overlays from the previous route are left as they
        // are.
        if (pathPoints.size < 2) {
            return
        }

        try {
            // The old path overlays are removed from the map before the list is refilled, so none
            // are left behind twice.
            mapView.overlays.removeAll(pathOverlays)
            pathOverlays.clear()
            pathOverlays.addAll(mapUtils.createPartitionedPath(pathPoints, ResourceHelper.getColorResource(R.color.red_c23c3b)))
        } catch (e: UninitializedPropertyAccessException) {
            ineTrackerLogger.logE(COMPONENT, "mapView could not be accessed yet", e)
        }

    }

    private fun invalidateOverlays() {
        // Every overlay on the map is removed, including any not tracked here. They are then
        // re-added path first, events next and markers on top.
        mapView.overlays.clear()
        if (pathOverlays.size > 0) {
            mapView.overlays.addAll(pathOverlays)
        }

        eventsOverlay?.let { mapView.overlays.add(it) }

        itemizedMarkerOverlay?.let { mapView.overlays.add(it) }
        mapView.invalidate()
    }

    private fun updateDailyStats(journalDayDto: JournalDayDto?) {
        try {
            if (journalDayDto == null || (journalDayDto.getJournalDays() == null || journalDayDto.getJournalDays().size == 0)) {
                Logger.get().logE("No stats to display.", null)
                return
            }

            // Only the first journal day is shown.
            val segmentListStat = journalDayDto.getJournalDays()[0].getSegmentListStat()

            if (segmentListStat != null) {
                trackedTime.text = DateTimeUtils.getDurationFromUnixTimeStamp(segmentListStat.fullDriveDuration.toLong(), Constants.TimeFormats.hm)
                trackedTimeUnit.text = ResourceHelper.getStringResource(R.string.history_hours)

                // The distance string is split on spaces, so "12.3 km" puts "12.3" in the value
                // and "km" in the unit. A string with no space throws on index 1; the catch below
                // handles it, and the stats are not shown.
                val splittedDistance = segmentListStat.fullDriveDistanceString
                        .split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                trackedDistance.text = splittedDistance[0]
                trackedDistanceUnit.text = splittedDistance[1]
            }
            // The stats panel opens even when segmentListStat is null, showing whatever text it
            // had before.
            showStats()
        } catch (e: Exception) {
            Logger.get().logE("Exception while updating daily stats", e)
        }
    }

    private fun showStats() {
        // Nothing happens if the user closed the stats or they are already visible; otherwise the
        // open button fades out as the stats fade in.
        if (!userClosedStats && stats.visibility != View.VISIBLE) {
            AnimationUtils.fade(openStatsButton, AnimationUtils.Fade.OUT, AnimationUtils.Direction.TO_BOTTOM, defaultAnimationDuration)
            AnimationUtils.fade(stats, AnimationUtils.Fade.IN, AnimationUtils.Direction.FROM_BOTTOM, defaultAnimationDuration)
        }
    }

    private fun hideStats() {
        // This mirrors showStats and runs only when the stats are visible.
        if (stats.visibility == View.VISIBLE) {
            AnimationUtils.fade(stats, AnimationUtils.Fade.OUT, AnimationUtils.Direction.TO_BOTTOM, defaultAnimationDuration)
            AnimationUtils.fade(openStatsButton, AnimationUtils.Fade.IN, AnimationUtils.Direction.FROM_BOTTOM, defaultAnimationDuration)
        }
    }

    companion object {
        /**
         * The same key is used to add and remove this fragment's status handler.
         */
        val myClassName = HistoryFragment::class.java.simpleName
    }
}
