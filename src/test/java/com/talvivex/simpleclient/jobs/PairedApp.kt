package com.talvivex.simpleclient.jobs

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.location.GnssCapabilities
import android.location.LocationManager
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import butterknife.internal.DebouncingOnClickListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.talvivex.simpleclient.App
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.testutil.TestServer
import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.config.DefaultTrackerConfigProvider
import com.talvivex.tracker.config.TrackerConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.time.Duration

/**
 * The app as a logged-in user with a paired tracker starts it: App and its graph, MainActivity from
 * the launcher's next step, the TrackerService it starts and binds, against the stub server.
 */
class PairedApp {
    val app = RuntimeEnvironment.getApplication() as App
    val server = TestServer.get()
    val tracker = server.state.newTracker("Phone")
    /** The same preferences the graph's TrackerConfig reads. */
    val config = TrackerConfig(app, DefaultTrackerConfigProvider())
    lateinit var activity: ActivityController<MainActivity>
    lateinit var serviceController: ServiceController<TrackerService>
    val main: MainActivity get() = activity.get()
    val service: TrackerService get() = serviceController.get()

    init {
        // A click at the end of an earlier test leaves ButterKnife's click debouncing closed: its
        // reopening was queued on the main looper, which Robolectric empties between tests.
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        val nativeId = "paired-${System.nanoTime()}"
        // The device's advertising id is the native id it was paired with.
        app.getSharedPreferences(AdvertisingIdClient.PREFS_FILE, 0).edit().putString(AdvertisingIdClient.KEY_ID, nativeId).commit()
        server.state.pair(server.state.newPairingCode(tracker), nativeId, null, null)
        config.nativeId = nativeId
        config.secret = tracker.secret
        config.userStoppedTracking = false
        config.debounceDelayMs = 0
        config.minSendNyomagePeriod = 0
        IneTrackSharedPreferenceManager.instance.setOnboardingCompleted(true)
        IneTrackSharedPreferenceManager.instance.setLoggedIn(true)
    }

    fun grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.FOREGROUND_SERVICE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setGnssCapabilities(GnssCapabilities.Builder().build())
    }

    /** Location on in high accuracy, the app kept out of battery optimization, as a set-up phone has it. */
    fun deviceReady(): PairedApp {
        grantLocation()
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        return this
    }

    /** A GPS fix as the location manager hands it to the tracker. */
    fun fix(lat: Double, lon: Double, accuracy: Float, time: Long = System.currentTimeMillis(), speed: Float = 0f) {
        // the tracker asks for a fix a second at most
        idle(Duration.ofMillis(1100))
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = lat; it.longitude = lon; it.accuracy = accuracy; it.time = time; it.speed = speed
            it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        service.trackerServiceScheduler.post { }
        Thread.sleep(30)
    }

    /** The text of the tracker's status notification. */
    fun notification(): Notification = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(TrackerService.TRACKING_NOTIFICATION_ID)

    fun notificationText(): String = shadowOf(notification()).contentText.toString()

    /** Taps a view; ButterKnife's click debouncing is released by the main looper. */
    fun click(view: View) {
        view.performClick()
        idle()
    }

    fun click(id: Int) = click(main.findViewById<View>(id))

    /** Opens the main screen; the service it starts is started and bound, the network is found. */
    fun start(): PairedApp {
        // the battery state a phone always has
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_SCALE, 100))
        val component = ComponentName(app, TrackerService::class.java)
        serviceController = Robolectric.buildService(TrackerService::class.java, Intent().setComponent(component)).create()
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent()))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("service started") { shadowOf(app).peekNextStartedService() != null }
        serviceController.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        waitFor("controller shown") { main.controllerFragment.isResumed }
        service.trackerServiceScheduler.post { service.stateHandler.onNetworkFound() }
        waitFor("gateway connected") { service.state.connection }
        return this
    }

    fun idle(seconds: Long = 0) = idle(Duration.ofSeconds(seconds))

    fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
