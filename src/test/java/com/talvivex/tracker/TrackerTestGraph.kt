/*
 * Builds one tracker object graph on a fresh in-memory database for a single test. Location fixes
 * fed to locationListener pass through qualityLogic and end up, through dataService, in the
 * persistent store, which tests read back with queued or store. Components that post work put it
 * on the scheduler's looper, and under Robolectric that work runs only when runScheduler drains
 * it. A test can pass a factory to swap in its own LocationQualityLogic, and must call close last
 * so pending work is written before the database closes.
 */
package com.talvivex.tracker

import android.Manifest
import android.location.GnssCapabilities
import android.location.LocationManager
import androidx.room.Room
import com.talvivex.tracker.config.DefaultTrackerConfigProvider
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.dagger.LibModule
import com.talvivex.tracker.extra.AccelerometerStatHelper
import com.talvivex.tracker.extra.AccuracyStatHelper
import com.talvivex.tracker.extra.AccuracyStatusProvider
import com.talvivex.tracker.location.GnssStatusCallback
import com.talvivex.tracker.location.LocationListenerDebug
import com.talvivex.tracker.location.LocationLogic
import com.talvivex.tracker.location.LocationQualityLogic
import com.talvivex.tracker.location.StartStopEventCreator
import com.talvivex.tracker.location.TrackerLocationListener
import com.talvivex.tracker.location.detailed.DetailedLocationCollector
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.requirementchecker.RequirementChecker
import com.talvivex.tracker.sleep.SleepLogic
import com.talvivex.tracker.sleep.SleepStateContext
import com.talvivex.tracker.sleep.accelerometer.AccelerometerSleepDecisonMaker
import com.talvivex.tracker.sleep.accelerometer.AccelerometerSleepLogic
import com.talvivex.tracker.sleep.accelerometer.AccelerometerSleepScheduler
import com.talvivex.tracker.sleep.accelerometer.LastLocationCache
import com.talvivex.tracker.sleep.accelerometer.MovementListener
import com.talvivex.tracker.sleep.location.BadLocationDecisionMaker
import com.talvivex.tracker.sleep.location.LocationSleepLogic
import com.talvivex.tracker.sleep.location.WakeupWorkManager
import com.talvivex.tracker.state.StateHandler
import com.talvivex.tracker.storage.AppDatabase
import com.talvivex.tracker.storage.entity.ExtendedDataType
import com.talvivex.tracker.util.MovementHandler
import com.talvivex.tracker.util.NotificationHelper
import com.talvivex.tracker.util.PermissionManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The tracker's objects wired by hand as the Dagger graph wires them, on an in-memory database.
 * Tests run with SimpleTrackerApp as the application (RequirementChecker reads its context).
 */
class TrackerTestGraph(qualityLogic: ((TrackerConfig, IneTrackerLogger) -> LocationQualityLogic)? = null) {
    val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because Robolectric runs the test body and the looper on the
     * main thread; an in-memory database means each graph starts with empty tables.
     */
    val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    val scheduler = TrackerServiceScheduler()
    /**
     * This one config instance is handed to every component below, so a test that changes a field
     * later changes it for all of them.
     */
    val config = TrackerConfig(context, DefaultTrackerConfigProvider()).apply { maxItemsInBundle = 1000 }
    val logger = IneTrackerLogger(db.logDao(), scheduler, config)
    val store = LibModule().providesPersistentStore(db.ineExtendedDataDao(), db.ineLocationDao(), scheduler, logger, config)
    val dataService = DataService(store, logger)
    val permissionManager = PermissionManager(context, logger, config)
    val stateHandler = StateHandler(logger, NotificationHelper(context, config), RequirementChecker(permissionManager, context))
    /**
     * Shared by the location listener, which fills it, and the accelerometer sleep scheduler,
     * which reads it.
     */
    val lastLocationCache = LastLocationCache()
    /**
     * One sleep state shared by the location sleep logic, the accelerometer scheduler and
     * SleepLogic, so their decisions see each other's state.
     */
    val sleepStateContext = SleepStateContext()
    val locationSleepLogic = LocationSleepLogic(config, sleepStateContext, scheduler,
        BadLocationDecisionMaker(config), WakeupWorkManager(config, logger))
    /**
     * Inside the initializers the bare name qualityLogic is the constructor's factory parameter,
     * not this property; the factory gets this graph's config and logger, and when no factory is
     * given the stock logic is used.
     */
    val qualityLogic = qualityLogic?.invoke(config, logger) ?: LocationQualityLogic(config, logger)
    /**
     * this.qualityLogic selects the property built above rather than the factory parameter of the
     * same name.
     */
    val locationListener = TrackerLocationListener(AccuracyStatHelper(dataService), this.qualityLogic, logger,
        MovementHandler(stateHandler, dataService, logger), config, locationSleepLogic,
        StartStopEventCreator(config, logger, dataService), DetailedLocationCollector(config, db.diffRouteDao(), scheduler, logger),
        lastLocationCache, stateHandler, AccuracyStatusProvider(config))
    /**
     * The non-null assertion makes graph construction fail at once if the Robolectric context
     * returns no LocationManager.
     */
    val locationLogic = LocationLogic(logger, locationListener,
        GnssStatusCallback(permissionManager, dataService, logger, config, stateHandler),
        context.getSystemService(LocationManager::class.java)!!, stateHandler, scheduler, permissionManager,
        LocationListenerDebug(logger, config), config)
    val accelerometerSleepScheduler = AccelerometerSleepScheduler(config, scheduler, sleepStateContext, lastLocationCache)
    val sleepLogic = SleepLogic(sleepStateContext,
        AccelerometerSleepLogic(logger, context, MovementListener(accelerometerSleepScheduler,
            AccelerometerSleepDecisonMaker(AccelerometerStatHelper(dataService), config), stateHandler),
            accelerometerSleepScheduler, config, stateHandler),
        locationSleepLogic, locationLogic, dataService, stateHandler, logger)

    /** Grants the location permissions and gives the GNSS capabilities a device has. */
    fun enableLocation() {
        // Grants through the Robolectric shadow of the application, so the PermissionManager and
        // RequirementChecker built above see these permissions as held.
        shadowOf(context).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(context.getSystemService(LocationManager::class.java)).setGnssCapabilities(GnssCapabilities.Builder().build())
    }

    /** Values of the queued ext data of one type, oldest first. */
    fun queued(type: ExtendedDataType): List<String?> =
        store.getOldestExtDatas().values().filter { it.name == type.nameStr }.map { it.value }

    /**
     * idle runs every task already due on the scheduler's looper but does not move its clock
     * forward, so delayed tasks stay queued until a test calls idleFor.
     */
    fun runScheduler() = shadowOf(scheduler.looper).idle()

    /**
     * Order matters: pending work is drained first so its database writes land before the database
     * is closed, and the looper is quit last.
     */
    fun close() {
        runScheduler()
        db.close()
        scheduler.looper.quitSafely()
    }
}
