/*
 * Runs tracking as an Android foreground service. After injection it starts a set of collaborating
 * components and broadcast receivers, and it feeds extended data and locations to the data
 * service. onStartCommand checks the configuration and then queues startup on the scheduler, where
 * the started flag makes any repeat start only re-check the connection. Stop, restart and
 * onDestroy go through the same scheduler, so they run in order after any startup already queued.
 * Suspend and resume switch the location and sleep logic and record each change as
 * LOCATION_COLLECTION ext data before publishing status through the state handler.
 */
package com.talvivex.tracker

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.widget.Toast

import com.talvivex.tracker.autoprivate.AutoPrivateService
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.extra.BatteryStatusLogic
import com.talvivex.tracker.extra.DeviceInfoProvider
import com.talvivex.tracker.location.LocationLogic
import com.talvivex.tracker.location.LocationProviderChangeReceiver
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.network.NetworkStateLogic
import com.talvivex.tracker.network.NyomioServiceClient
import com.talvivex.tracker.network.UploadDetailedRouteHandler
import com.talvivex.tracker.notification.togglestate.ToggleStateService
import com.talvivex.tracker.receiver.IdleModeReceiver
import com.talvivex.tracker.receiver.PowerSaveModeReceiver
import com.talvivex.tracker.selfupdate.UpdateCheckerInterface
import com.talvivex.tracker.sleep.SleepLogic
import com.talvivex.tracker.sleep.accelerometer.LastLocationCache
import com.talvivex.tracker.sos.PowerButtonListener
import com.talvivex.tracker.state.StateHandler
import com.talvivex.tracker.state.SystemStatusLogic
import com.talvivex.tracker.state.TrackerServiceStatus
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import com.talvivex.tracker.storage.entity.IneExtendedData
import com.talvivex.tracker.supervisor.ConnectionChecker
import com.talvivex.tracker.supervisor.ServicesSupervisor
import com.talvivex.tracker.util.Notification
import com.talvivex.tracker.util.NotificationHelper
import com.talvivex.tracker.util.PermissionManager

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlin.math.abs

class TrackerService : Service(), TrackerServiceInterface {

    @Inject lateinit var trackerServiceScheduler: TrackerServiceScheduler
    @Inject lateinit var dataService: DataService
    @Inject lateinit var ineTrackerLogger: IneTrackerLogger
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var systemStatusLogic: SystemStatusLogic
    @Inject lateinit var stateHandler: StateHandler
    @Inject lateinit var lastLocationCache: LastLocationCache
    @Inject lateinit var locationLogic: LocationLogic
    @Inject lateinit var nyomIoServiceClient: NyomioServiceClient
    @Inject lateinit var sleepLogic: SleepLogic
    @Inject lateinit var updateChecker: UpdateCheckerInterface
    @Inject lateinit var locationProviderChangeReceiver: LocationProviderChangeReceiver
    @Inject lateinit var idleModeReceiver: IdleModeReceiver
    @Inject lateinit var powerButtonListener: PowerButtonListener
    @Inject lateinit var powerSaveModeReceiver: PowerSaveModeReceiver
    @Inject lateinit var trackerConfig: TrackerConfig
    @Inject lateinit var batteryStatusLogic: BatteryStatusLogic
    @Inject lateinit var networkStateLogic: NetworkStateLogic
    @Inject lateinit var servicesSupervisor: ServicesSupervisor
    @Inject lateinit var autoPrivateService: AutoPrivateService
    @Inject lateinit var toggleStateService: ToggleStateService
    @Inject lateinit var permissionManager: PermissionManager
    @Inject lateinit var uploadDetailedRouteHandler: UploadDetailedRouteHandler

    /**
     * Set by start and cleared by stop, both on the scheduler. It gates the full startup and the
     * teardown, so each receiver is registered and unregistered once.
     */
    private var started = false
    /**
     * Stays false on Android 14 and later if location permissions were missing when
     * tryStartForeground ran. resumeLocationCollection checks it and retries.
     */
    private var foregroundStarted = false
    private val mBinder = LocalBinder()

    /**
     * turnOff writes the same "ErrorNoNativeId" marker into the config, so this reports false from
     * then on.
     */
    @get:Synchronized
    override val isPaired: Boolean get() {
        return trackerConfig.nativeId != "" && trackerConfig.nativeId != "ErrorNoNativeId"
    }

    /**
     * Every intent gets the same binder, so all bound clients reach this one service instance.
     */
    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    override val config: TrackerConfig get() {
        return trackerConfig
    }

    override val state: TrackerServiceStatus get() {
        return stateHandler.state
    }

    override fun setUpdateNeeded(updateNeeded: Boolean) {
        stateHandler.setUpdateNeeded(updateNeeded)
    }

    override fun onCreate() {
        // Injection must come first: every lateinit field, starting with the logger on the next
        // line, is unset until then and would throw UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        ineTrackerLogger.logI(COMPONENT, "TrackerService onCreate called")
        tryStartForeground()
    }

    /**
     * Called from onCreate, and again from resumeLocationCollection when the first attempt did not
     * start the foreground. Both branches use TRACKING_NOTIFICATION_ID, so a second call replaces
     * the notification instead of adding another.
     */
    fun tryStartForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // A location-type foreground service needs the location permissions from Android 14 on
            if (permissionManager.areAllLocationPermissionsGranted) {
                startForeground(
                    TRACKING_NOTIFICATION_ID,
                    notificationHelper.getNotification(NotificationHelper.NotificationType.DEFAULT),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
                foregroundStarted = true
            }
        } else {
            startForeground(
                TRACKING_NOTIFICATION_ID,
                notificationHelper.getNotification(NotificationHelper.NotificationType.DEFAULT)
            )
            foregroundStarted = true
        }
    }

    private fun checkConfiguration() {
        // This runs on the calling thread before anything is posted. A misconfigured tracker
        // therefore shows the toast and throws out of onStartCommand without queueing a startup.
        if (trackerConfig.isIncorrect) {
            Toast.makeText(this.applicationContext, "NativeId not set for Tracker. Can't start.", Toast.LENGTH_LONG).show()
            throw MisconfiguredTrackerException()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // isWakeup is null when the system recreates the sticky service with a null intent. That
        // null is passed on through start to ConnectionChecker as it is.
        val isWakeup = intent?.getBooleanExtra(
            ServicesSupervisor.INTENT_EXTRA_SUPERVISOR_WAKEUP,
            false
        )

        ineTrackerLogger.logI(COMPONENT, "onStartCommand called")

        start(isWakeup)
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    private fun start(isSupervisorWakeup: Boolean?) {
        checkConfiguration()

        // Startup runs on the scheduler so that it is ordered with the stop() calls posted by
        // onDestroy, turnOff and performRestart.
        trackerServiceScheduler.post {
            synchronized(started) {
                // A second start only re-checks the connection. For example, a supervisor wakeup
                // while tracking is running passes true here and skips initServices and
                // registerListeners.
                if (started) {
                    ineTrackerLogger.logW(COMPONENT, "Already started")
                    ConnectionChecker.checkConnection(isSupervisorWakeup, this, ineTrackerLogger)
                    return@post
                } else {
                    started = true
                }
            }
            ineTrackerLogger.logI(COMPONENT, "Starting all services")

            initServices()
            registerListeners()
            // Device info is recorded before the collection state. If the user had stopped
            // tracking, suspendLocationCollection records "0" and stops the location and sleep
            // logic that initServices just started; otherwise "1" is recorded.
            newExtData(DeviceInfoProvider.createDevInfoData(this))
            if (trackerConfig.userStoppedTracking) {
                suspendLocationCollection()
            } else {
                newExtData(
                    ExtDataFactory.create(
                        ExtendedDataType.LOCATION_COLLECTION,
                        "1"
                    )
                )
            }
            // The connection check also runs after a first startup, after every component and
            // receiver is in place.
            ConnectionChecker.checkConnection(isSupervisorWakeup, this, ineTrackerLogger)
        }
    }

    private fun initServices() {
        locationLogic.start("TrackerService init")
        sleepLogic.start()
        batteryStatusLogic.start()
        systemStatusLogic.start()
        nyomIoServiceClient.start()
        uploadDetailedRouteHandler.start()
        // servicesSupervisor, toggleStateService and updateChecker receive this service itself as
        // context or callback.
        servicesSupervisor.init(this)
        autoPrivateService.start()
        toggleStateService.init(this)
        updateChecker.start(this, this)
        networkStateLogic.start()
    }

    /**
     * stop() unregisters exactly these four receivers. A receiver added here needs a matching
     * unregisterReceiver there, or it stays registered after stop.
     */
    private fun registerListeners() {
        registerReceiver(
            locationProviderChangeReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
        registerReceiver(
            idleModeReceiver,
            IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        )
        // One receiver, the power button listener, gets screen off, screen on and unlock events
        // through this shared filter.
        val screenFilter = IntentFilter()
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenFilter.addAction(Intent.ACTION_SCREEN_ON)
        // Screen Unlocked
        screenFilter.addAction(Intent.ACTION_USER_PRESENT)
        registerReceiver(powerButtonListener, screenFilter)
        registerReceiver(
            powerSaveModeReceiver,
            IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        )
    }

    override fun newExtData(extData: IneExtendedData) {
        newExtData(extData, false)
    }

    /**
     * The ext data is always queued. Only when addLocation is true is the last cached location
     * added, as a separate item after it.
     */
    override fun newExtData(extData: IneExtendedData, addLocation: Boolean) {
        dataService.newExtData(extData)
        if (addLocation) {
            val location = lastLocationCache.location
            if (location == null) {
                ineTrackerLogger.logW(COMPONENT, "No location found to send with extdata")
            } else {
                // The tolerance is 5000 ms. For example, a location at time 10000 and ext data at
                // 16000 differ by 6000, so a warning is logged, but the location is still sent.
                if (abs(location.time - extData.time) > 5000) {
                    ineTrackerLogger.logW(COMPONENT, "Location time is not close enough to extdata time!")
                }
                dataService.newItem(location)
            }
        }
    }

    override fun onDestroy() {
        ineTrackerLogger.logI(COMPONENT, "onDestroy called")
        // Also when destroyed without turnOff; after turnOff this stop finds nothing started.
        trackerServiceScheduler.post { stop() }
    }

    /**
     * Does nothing unless the startup has run, because unregisterReceiver throws for a receiver
     * that is not registered. Clearing started lets a later start() run the full startup again.
     */
    private fun stop() {
        if (!started) return
        ineTrackerLogger.logI(COMPONENT, "Stopping...")
        // Stops components, clears the notification, then unregisters the same four receivers that
        // registerListeners added.
        uploadDetailedRouteHandler.stop()
        notificationHelper.removeNotification()
        locationLogic.stop("TrackerService stop")
        nyomIoServiceClient.stop()
        sleepLogic.stop()
        batteryStatusLogic.stop()
        systemStatusLogic.stop()
        networkStateLogic.stop()
        unregisterReceiver(locationProviderChangeReceiver)
        unregisterReceiver(powerButtonListener)
        unregisterReceiver(idleModeReceiver)
        unregisterReceiver(powerSaveModeReceiver)
        updateChecker.stop()
        started = false
    }

    /**
     * This uses the same monitor as resume and the status-handler methods, so a suspend and a
     * resume never interleave.
     */
    @Synchronized
    override fun suspendLocationCollection(cause: TurnOnValues?) {
        newExtData(
            ExtDataFactory.create(
                ExtendedDataType.LOCATION_COLLECTION,
                "0"
            )
        )
        // The cause is optional. With no cause, only the "0" collection state is recorded.
        if (cause != null) {
            newExtData(
                ExtDataFactory.create(
                    ExtendedDataType.TURN_ON_VALUE,
                    cause.value.toString()
                )
            )
        }
        stateHandler.setSuspended(true)
        // start() reads this flag, so a later startup goes straight back into the suspended state.
        trackerConfig.userStoppedTracking = true
        locationLogic.stop("TrackerService suspendLocationCollection")
        sleepLogic.stop()
        stateHandler.sendStatus()
    }

    @Synchronized
    override fun resumeLocationCollection() {
        // This retries the foreground start that may have been skipped for missing permissions on
        // Android 14 and later.
        if (!foregroundStarted) {
            tryStartForeground()
        }
        // While force-private is active, resume only re-sends status. userStoppedTracking stays as
        // it was, and the location and sleep logic stay off.
        if (autoPrivateService.isForcePrivateActive()) {
            ineTrackerLogger.logW(COMPONENT, "resumeLocationCollection called, but forcePrivate is still active until ${autoPrivateService.forcePrivateUntil}")
            stateHandler.sendStatus()
        } else {
            newExtData(
                ExtDataFactory.create(
                    ExtendedDataType.LOCATION_COLLECTION,
                    "1"
                )
            )
            // A resume is always recorded with USER_ON as its turn-on value, alongside the "1"
            // collection state.
            newExtData(
                ExtDataFactory.create(
                    ExtendedDataType.TURN_ON_VALUE,
                    TurnOnValues.USER_ON.value.toString()
                )
            )
            stateHandler.setSuspended(false)
            trackerConfig.userStoppedTracking = false
            sleepLogic.start()
            stateHandler.sendStatus()
            // Location logic starts last, after the unsuspended status has been sent to the
            // handlers.
            locationLogic.start("TrackerService resumeLocationCollection")
        }
    }

    @Synchronized
    override fun addStatusHandler(tag: String, handler: TrackerServiceStatusHandler) {
        // Handlers are keyed by tag, and the state handler calls them on sendStatus.
        stateHandler.addStatusHandler(tag, handler)
    }

    @Synchronized
    override fun removeStatusHandler(tag: String) {
        stateHandler.removeStatusHandler(tag)
    }

    @Synchronized
    override fun removeAllStatusHandlers() {
        stateHandler.removeAllStatusHandlers()
    }

    @Synchronized
    override fun setCustomNotification(notification: Notification) {
        notificationHelper.setCustomNotification(notification)
    }

    override fun turnOff() {
        // The id is overwritten before stopping. The stop goes through the scheduler, after any
        // startup already queued; the foreground notification is removed and the service stops
        // itself at once.
        trackerConfig.nativeId = "ErrorNoNativeId"
        // isPaired turns false at once, while the posted stop() runs later on the scheduler,
        // possibly after stopSelf has returned.
        trackerServiceScheduler.post { stop() }
        stopForeground(true)
        stopSelf()
    }

    /**
     * The binder hands out the service object directly, so callers must run in the same process.
     */
    inner class LocalBinder : Binder() {
        val service: TrackerServiceInterface
            get() = this@TrackerService
    }

    /**
     * stop() runs first on the scheduler and clears started. Startup is then queued 5000 ms later
     * with wakeup false, so it runs in full, configuration check included.
     */
    fun performRestart() {
        trackerServiceScheduler.post {
            stop()
            trackerServiceScheduler.postDelayed({
                start(false)
            }, 5000)
        }
    }

    companion object {
        const val COMPONENT = "TRACKER_SERVICE"
        /**
         * Both startForeground calls use this id, so the service keeps a single tracking
         * notification.
         */
        const val TRACKING_NOTIFICATION_ID = -43243125
    }
}
