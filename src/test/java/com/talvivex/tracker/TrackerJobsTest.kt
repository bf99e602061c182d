/*
 * Exercises the running tracker inside Robolectric. setUp grants location and notification
 * permissions, sets GNSS capabilities, a battery broadcast and an accelerometer, and creates
 * TrackerService. It then pairs through MainActivity's pairing screen with a code from the shared
 * stub server, starts the service, reports a validated network and waits for the gateway
 * connection. Each test drives the service through shadowed fixes, sensors, broadcasts, pushed
 * configs, alarms and server stops, and asserts on what the server's tracker record received. The
 * service's scheduler looper runs in simulated time, while waitFor polls real time for up to 30
 * seconds and drains both loopers between checks.
 */
package com.talvivex.tracker

import android.Manifest
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.location.GnssCapabilities
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.startup.InitializationProvider
import com.squareup.picasso.PicassoProvider
import com.talvivex.tracker.checkinwebview.CheckinWebViewActivity
import org.robolectric.shadows.ShadowLog
import com.talvivex.tracker.sleep.SleepLogic
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import android.os.PowerManager
import android.os.SystemClock
import android.widget.Button
import android.widget.EditText
import com.talvivex.proto.protocol.Config
import com.talvivex.proto.protocol.KeyValue
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.testutil.TestServer
import com.talvivex.testutil.forgetEarlierWorkManager
import com.talvivex.tracker.requirementchecker.FeedbackValue
import com.talvivex.tracker.requirementchecker.RequirementChecker
import com.talvivex.tracker.state.StateHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch

/**
 * The tracker jobs through the running app: App's own graph, paired on the pairing screen with a
 * code of the stand-in server, TrackerService started as the app starts it.
 */
@RunWith(RobolectricTestRunner::class)
class TrackerJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestServer.get()
    private val tracker = server.state.newTracker("Jobs")
    private lateinit var controller: ServiceController<TrackerService>
    private lateinit var service: TrackerService
    /**
     * These are getters rather than fields because service is only assigned in setUp.
     */
    private val config get() = service.trackerConfig
    private val scheduler get() = shadowOf(service.trackerServiceScheduler.looper)

    @Before
    fun pairAndStart() {
        // the library provider of the manifest that Robolectric does not create by itself
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setGnssCapabilities(GnssCapabilities.Builder().build())
        // Level 45 on a scale of 50 is 90 percent, the batteryPercent that t1 waits to see in a
        // status.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
            .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_VOLTAGE, 3900))
        // Without a registered accelerometer, getDefaultSensor in shake would have no sensor to
        // build events for.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        controller = Robolectric.buildService(TrackerService::class.java).create()
        service = controller.get()
        // the main screen binds the service once paired
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TrackerService::class.java), service.onBind(Intent()))
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        // commitNow runs the transaction at once, so the fragment's view exists for the lines that
        // follow.
        main.supportFragmentManager.beginTransaction().replace(R.id.layoutMainActivityContent, main.pairingFragment).commitNow()
        val view = main.pairingFragment.requireView()
        view.findViewById<EditText>(R.id.txtPairingCode).setText(server.state.newPairingCode(tracker))
        view.findViewById<Button>(R.id.btnStartPairing).performClick()
        // Pairing counts as done once the app's config holds the server tracker's secret and a
        // service connection is bound.
        waitFor("paired and bound") { main.trackerConfig.secret == tracker.secret && shadowOf(app).boundServiceConnections.isNotEmpty() }
        main.trackerConfig.apply { debounceDelayMs = 0; minSendNyomagePeriod = 0 }
        // the screen's own reactions to the service are the app jobs' part
        screen.pause().stop()
        // Start id 1 is used here, which is why t7 and t11 count their own start ids from 2.
        controller.startCommand(0, 1)
        scheduler.idle()
        // A validated Wi-Fi network is reported to the registered callbacks before waiting for the
        // connection to come up.
        networkChanged(validated = true)
        waitFor("connected") { service.state.connection }
        // the controller's on switch (tracking starts off until the user turns it on)
        service.resumeLocationCollection()
    }

    @After
    fun tearDown() {
        service.turnOff()
        // Waiting until the gateway drops the tracker keeps the next test from meeting this
        // connection on the shared server.
        waitFor("stopped") { !server.gateway.isConnected(tracker.nativeId) }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            // The failure message includes the service state and what the tracker received, so a
            // timeout shows how far the run got.
            check(System.currentTimeMillis() < end) { "Timed out waiting for: $what; ${if (::service.isInitialized) service.state else ""}; " +
                "${tracker.locations.size} locations, events ${tracker.events}, statuses ${tracker.statuses}" }
            shadowOf(Looper.getMainLooper()).idle()
            if (::service.isInitialized) scheduler.idle()
            Thread.sleep(20)
        }
    }

    private fun networkChanged(validated: Boolean) {
        // Both the lost and the validated paths use network 1 with Wi-Fi transport, so onLost and
        // onCapabilitiesChanged refer to the same network.
        val network = ShadowNetwork.newInstance(1)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        if (validated) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach {
            if (validated) it.onCapabilitiesChanged(network, caps) else it.onLost(network)
        }
    }

    /** The wall clock as the fixes tell it, running with the scheduler's simulated time. */
    private val clockStart = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    /** A fix from the shadowed GPS provider, [seconds] after the previous one. */
    private fun fix(lat: Double, speed: Float, accuracy: Float = 5f, seconds: Long = 2) {
        // The scheduler is advanced before the fix is built, so timers due in the gap run first
        // and the fix carries the later simulated time.
        scheduler.idleFor(Duration.ofSeconds(seconds))
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = 19.04; this.speed = speed; this.accuracy = accuracy; bearing = 90f
            time = clockStart + SystemClock.elapsedRealtime(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        scheduler.idle()
    }

    private fun shake() {
        val sensors = app.getSystemService(SensorManager::class.java)
        // A reading of 20 on the x axis is about twice the 9.8 of gravity alone.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(20f, 0f, 0f)).build())
    }

    /**
     * The test fails at once when the gateway's push returns false.
     */
    private fun pushConfig(vararg parameters: Pair<String, String>, restart: Boolean = false) = assertTrue(server.gateway.pushConfig(tracker.nativeId,
        Config.newBuilder().setRequestRestart(restart).addAllParameter(parameters.map { KeyValue.newBuilder().setKey(it.first).setValue(it.second).build() }).build()))

    private fun logLinesAtGateway(): List<String> {
        // The record is cleared first so that only lines from this upload are returned; the range
        // from 0 to Long.MAX_VALUE asks for all of them.
        tracker.logs.clear()
        assertTrue(server.gateway.pushLogUploadRequest(tracker.nativeId, 0, Long.MAX_VALUE))
        waitFor("logs uploaded") { tracker.logs.isNotEmpty() }
        // The extra 300 ms lets lines that follow the first ones arrive before the list is read.
        Thread.sleep(300)
        return tracker.logs.map { it.logLine }
    }

    @Test
    fun t1LocationsStatusTripsAndNetworkEventsReachTheGatewayAlsoAfterItsRestart() {
        // The one satellite has its usedInFix flag set, which t1 expects back as gpsSatNumInFix 1.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateGnssStatus(GnssStatus.Builder()
            .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 30f, 45f, 90f, true, true, true, false, 0f, false, 0f).build())
        // a drive of 555 m steps over five minutes, then a stop with the fix wandering a metre, shorter than the stoppage delay
        (1..4).forEach { fix(47.5 + it * 0.005, speed = 10f, seconds = if (it == 1) 2 else 100) }
        (1..config.stopLocationNumber).forEach { fix(47.52 + it * 0.00001, speed = 0f, seconds = 4) }
        // Losing and regaining the network is what the netLost and haveNet events checked below
        // come from.
        networkChanged(validated = false)
        networkChanged(validated = true)
        // Each check in the wait below adds another ten simulated seconds, so timed sends keep
        // coming due while real time is polled.
        scheduler.idleFor(Duration.ofMinutes(6))
        waitFor("locations, status and events") {
            scheduler.idleFor(Duration.ofSeconds(10))
            tracker.locations.size >= 4 && tracker.events.any { it.tripStart } && tracker.events.any { it.tripStop } &&
                tracker.events.any { it.netLost } && tracker.events.any { it.haveNet } &&
                tracker.statuses.any { it.accuracyStats.isNotEmpty() } && tracker.statuses.any { it.deviceInfo.isNotEmpty() } &&
                tracker.statuses.any { it.batteryPercent == 90 } && tracker.statuses.any { it.gpsSatNumInFix == 1 }
        }

        // standing still it went to sleep; moving again wakes it while the gateway is down
        server.stop()
        waitFor("disconnected") { !service.state.connection }
        // The shake and the new fix both come while the server is down, so the fix can only reach
        // the gateway after it restarts.
        shake()
        fix(47.53, speed = 10f)
        server.start()
        // Any growth beyond the count taken here must come from a fix sent after the restart.
        val sent = tracker.locations.size
        waitFor("queued location after restart") {
            scheduler.idleFor(Duration.ofSeconds(10)); tracker.locations.size > sent
        }
        // 47.53 degrees in units of 1e-5 degrees.
        assertEquals(4753000, tracker.locations.last().lat)
    }

    @Test
    fun t2PushedConfigIsAppliedUploadedAndRestartsAndLogsAreUploaded() {
        // restart = true requests a restart along with the new parameter, so the test waits for
        // the uploaded config, the applied value and then a new connection.
        pushConfig("maxItemsInBundle" to "7", restart = true)
        waitFor("config uploaded") { tracker.configs.isNotEmpty() }
        assertEquals(7, config.maxItemsInBundle)
        // Six simulated seconds pass the five-second window that t11 relies on for a pending
        // restart, before the connection is polled again.
        scheduler.idleFor(Duration.ofSeconds(6))
        waitFor("restarted") { scheduler.idleFor(Duration.ofSeconds(1)); service.state.connection }
        // A "Stopping..." line from the restart must be among the uploaded log lines.
        assertTrue(logLinesAtGateway().any { it.contains("Stopping...") })
    }

    @Test
    fun t3DetailedRouteBatchesAreUploaded() {
        (1..5).forEach { fix(47.5 + it * 0.001, speed = 10f) }
        // Six minutes and then an hour of simulated time pass before the upload is awaited in real
        // time.
        scheduler.idleFor(Duration.ofMinutes(6))
        scheduler.idleFor(Duration.ofHours(1))
        waitFor("route uploaded") { tracker.routes.isNotEmpty() }
        // Five fixes must yield at least two location diffs in the first route batch.
        assertTrue(tracker.routes[0].locationDiffsCount >= 2)
    }

    @Test
    fun t4AccelerometerAndLocationSleepWithWorkManagerWakeUp() {
        // WorkManager's start in the app's own process, as the system runs the manifest's provider
        app.applicationInfo.processName = app.packageName
        // WorkManager and androidx.startup keep their instances in statics from earlier tests'
        // contexts; clearing them lets the provider start WorkManager for this app.
        forgetEarlierWorkManager()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // One second past the stoppage delay without movement, the accelerometer sleep event is
        // expected.
        scheduler.idleFor(Duration.ofMillis(config.stoppageTimerDelayInMs + 1000))
        waitFor("accelerometer sleep") { tracker.events.any { it.sleepStateChange == SleepLogic.ACCELEROMETER_SLEEP.toInt() } }
        // Pushing the delay two days out keeps the stoppage timer from firing again after the
        // shake while this test runs.
        config.stoppageTimerDelayInMs = Duration.ofDays(2).toMillis()
        shake()
        waitFor("awake") { tracker.events.any { it.sleepStateChange == 1 } }

        // no fix for a day: location sleep, and WorkManager's worker wakes it through WakeupReceiver
        scheduler.idleFor(Duration.ofMillis(config.noLocationSleepTimeThreshold + 1000))
        waitFor("location sleep") { tracker.events.any { it.sleepStateChange == SleepLogic.NO_LOCATION_SLEEP.toInt() } }
        // The main looper is advanced a second at each check so that WorkManager's delayed work
        // can run; a second awake event means the worker woke the tracker after the earlier shake.
        waitFor("woken by the worker") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            tracker.events.count { it.sleepStateChange == 1 } == 2
        }
    }

    @Test
    fun t5FiveQuickScreenTogglesSendSos() {
        var screenOn = true
        // Seven broadcasts alternate OFF, ON and so on, ending on OFF, each 300 ms of simulated
        // time after the previous one.
        repeat(7) {
            SystemClock.sleep(300)
            screenOn = !screenOn
            app.sendBroadcast(Intent(if (screenOn) Intent.ACTION_SCREEN_ON else Intent.ACTION_SCREEN_OFF))
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitFor("SOS at the gateway") { tracker.events.any { it.sos } }
    }

    @Test
    fun t6ForcePrivateSuspendsRefusesResumeThenResumes() {
        // the window is read against the wall clock: it ends a few seconds from now
        val end = System.currentTimeMillis() / 1000 * 1000 + 3000
        pushConfig("forcePrivateUntil" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(end)))
        waitFor("suspended") { service.state.isSuspended && tracker.events.any { it.locationCollectionStopped } }
        val before = tracker.events.size
        service.resumeLocationCollection()
        // Inside the window the resume is refused and the service stays suspended.
        assertTrue(service.state.isSuspended)
        Thread.sleep(end - System.currentTimeMillis() + 100)
        service.resumeLocationCollection()
        assertTrue(!service.state.isSuspended)
        waitFor("turn-on values at the gateway") {
            // Only events after the suspension are counted, so the turn-on values must come from
            // this resume.
            tracker.events.drop(before).let { events -> events.any { it.locationCollectionStarted } && events.any { it.turnOnValue == TurnOnValues.USER_ON.value } }
        }
    }

    @Test
    fun t7SupervisorAlarmRestartsTheServiceWithADeadChannel() {
        // single() fails unless exactly one alarm is scheduled.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        val wakeup = shadowOf(alarm.operation).savedIntent
        // the alarm starts this service again, also after it was stopped
        assertEquals(TrackerService::class.java.name, wakeup.component!!.className)
        // The alarm's PendingIntent must target a service, so firing it starts TrackerService
        // directly.
        assertTrue(shadowOf(alarm.operation).isServiceIntent)
        server.stop()
        waitFor("channel failed") { !service.state.connection }
        // the alarm comes back every five minutes until a check finds the channel failed
        var startId = 2
        waitFor("restart") {
            controller.withIntent(wakeup).startCommand(0, startId++)
            // The real-time pause lets work started by the command run before the log is searched.
            Thread.sleep(200)
            ShadowLog.getLogs().any { it.msg.contains("Performing restart") }
        }
        server.start()
        scheduler.idleFor(Duration.ofSeconds(6))
        waitFor("reconnected") { scheduler.idleFor(Duration.ofSeconds(1)); service.state.connection && server.gateway.isConnected(tracker.nativeId) }
        val lines = logLinesAtGateway()
        // On failure the message lists the uploaded SUPERVISOR lines.
        assertTrue(lines.filter { it.contains("SUPERVISOR") }.toString(), lines.any { it.contains("Performing restart") })
    }

    @Test
    fun t8LogTableIsTrimmedToItsMaximum() {
        config.numMaxLogLinesToKeep = 30
        // 200 lines against a limit of 30: the bound allows up to numInsertsToTriggerLogDelete
        // extra lines to remain between deletes.
        repeat(200) { service.ineTrackerLogger.logI("JOBS", "line $it") }
        scheduler.idle()
        assertTrue(logLinesAtGateway().size <= 30 + config.numInsertsToTriggerLogDelete)
    }

    @Test
    fun t9CheckinPageLoadsWithTheTrackersParametersAndBridge() {
        config.checkinUrl = "https://checkin.example/page"
        // A font scale of 2 is above the 1.3 that the activity's own configuration is expected to
        // have.
        RuntimeEnvironment.setFontScale(2f)
        val activity = Robolectric.buildActivity(CheckinWebViewActivity::class.java).setup().get()
        // the page's font scale is capped, the system's configuration is left as it is
        assertEquals(1.3f, activity.resources.configuration.fontScale)
        assertEquals(2f, app.resources.configuration.fontScale)
        shadowOf(Looper.getMainLooper()).idle()
        // The WebView is taken as the first child of the activity's content view.
        val web = shadowOf((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0) as WebView)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(
            "https://checkin.example/page?nativeid=${tracker.nativeId}&secret=${tracker.secret}&lat="))
        assertNotNull(web.getJavascriptInterface("Inetracker"))
    }

    @Test
    fun t10RequirementChecksReportGpsNetworkAndConnection() {
        // The checker is a private field of StateHandler and is read by reflection.
        val checker = StateHandler::class.java.getDeclaredField("requirementChecker").apply { isAccessible = true }
            .get(service.stateHandler) as RequirementChecker
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // accuracyStatusSampleNumber fixes, two seconds apart, are fed before the three checks are
        // read.
        repeat(config.accuracyStatusSampleNumber) { fix(47.5 + it * 0.001, speed = 5f) }
        assertEquals(FeedbackValue.GO, checker.getGpsStatus(service.state))
        assertEquals(FeedbackValue.GO, checker.getNetworkStatus(service.state))
        assertEquals(FeedbackValue.GO, checker.getConnectionStatus(service.state))
    }

    @Test
    fun t11RestartsTurnOffAndDestroyInAnyOrderStopOnce() {
        // Counts registrations of the service's power button receiver: 1 while the service runs, 0
        // after it stops.
        fun receivers() = shadowOf(app).registeredReceivers.count { it.broadcastReceiver === service.powerButtonListener }
        // two restarts within the five seconds: the second stop finds nothing to stop
        service.performRestart()
        service.performRestart()
        scheduler.idleFor(Duration.ofSeconds(6))
        waitFor("restarted") { scheduler.idleFor(Duration.ofSeconds(1)); service.state.connection }
        // A count of 1 after two restarts shows that the receiver was not registered twice.
        assertEquals(1, receivers())

        // turned off while its startup still waits in the scheduler
        service.turnOff()
        scheduler.idle()
        // nativeId is set again before each new start in this test.
        config.nativeId = tracker.nativeId
        val gate = CountDownLatch(1)
        // The posted wait holds the scheduler's queue until countDown, so both the start and the
        // turnOff are issued before the queued startup runs.
        service.trackerServiceScheduler.post { gate.await() }
        controller.startCommand(0, 2)
        service.turnOff()
        gate.countDown()
        scheduler.idle()
        // After the held startup runs, the service is still off and no receiver is registered.
        assertEquals(0, receivers())

        // destroyed without turnOff
        config.nativeId = tracker.nativeId
        controller.startCommand(0, 3)
        scheduler.idle()
        assertEquals(1, receivers())
        // destroy without turnOff must also unregister the receiver.
        controller.destroy()
        scheduler.idle()
        assertEquals(0, receivers())
    }
}
