/*
 * Covers the store that buffers locations and extended data for upload: oldest-first bundles,
 * marking items pending under a numeric id, releasing or deleting them by that id, reloading
 * unacknowledged rows into a new store, loading under the cache lock, new-item notices with their
 * priority, and migrating a version 1 database. Stores come from the dependency module's provider
 * over an in-memory Room database. Database writes and a new store's load are queued on the
 * scheduler's looper, so tests drain it before reading the tables or a fresh store.
 */
package com.talvivex.tracker.storage

import android.app.Application
import androidx.room.Room
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.config.DefaultTrackerConfigProvider
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.dagger.LibModule
import com.talvivex.tracker.location.detailed.DiffRouteEntity
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import com.talvivex.tracker.storage.entity.IneExtendedData
import com.talvivex.tracker.storage.entity.IneLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersistentStoreTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val scheduler = TrackerServiceScheduler()
    private val config = TrackerConfig(context, DefaultTrackerConfigProvider())
    private val logger = IneTrackerLogger(db.logDao(), scheduler, config)

    private fun newStore() = LibModule().providesPersistentStore(
        db.ineExtendedDataDao(), db.ineLocationDao(), scheduler, logger, config)

    /**
     * Runs everything queued on the scheduler's looper and returns once that work is done.
     */
    private fun runScheduler() = shadowOf(scheduler.looper).idle()

    private fun location(time: Long) = IneLocation().apply { this.time = time; lat = 47.5; lon = 19.0 }

    @After
    fun tearDown() {
        // Drains queued store work before the database closes, so no task runs against a closed
        // database.
        runScheduler()
        db.close()
        scheduler.looper.quitSafely()
    }

    @Test
    fun itemsComeBackOldestFirstInBundles() {
        // Bundles hold two items and are keyed by item time: locations stored at 30, 10 and 20
        // come back as 10 and 20 first, and 30 only once those are pending.
        config.maxItemsInBundle = 2
        val store = newStore()
        listOf(30L, 10L, 20L).forEach { store.newLocation(location(it)) }
        store.newExtData(IneExtendedData(5, ExtendedDataType.BATTERY_PERCENT.nameStr, "80"))

        val first = store.getOldestLocations()
        assertEquals(listOf(10L, 20L), first.keySet().toList())
        // Pending items under id 1 are no longer offered, so the next call returns only the
        // remaining location.
        store.setLocationItemsPending(first.keySet(), 1)
        assertEquals(listOf(30L), store.getOldestLocations().keySet().toList())
        // Extended data is keyed by time as well, so the battery item stored at time 5 is found
        // under 5L.
        assertEquals("80", store.getOldestExtDatas()[5L].single().value)
    }

    @Test
    fun acknowledgedItemsAreDeletedAndFailedOnesGoBackToTheCache() {
        val store = newStore()
        store.newLocation(location(1))
        store.newLocation(location(2))
        store.newExtData(ExtDataFactory.create(ExtendedDataType.WAYPOINT, ""))
        // The rows reach the database only after the scheduler has run the store's writes.
        runScheduler()
        assertEquals(2, db.ineLocationDao().loadAll().size)

        store.setLocationItemsPending(store.getOldestLocations().keySet(), 7)
        store.setExtDataItemsPending(store.getOldestExtDatas().keySet(), 7)
        // With everything pending under id 7, neither kind has anything left to offer.
        assertTrue(store.getOldestLocations().isEmpty && store.getOldestExtDatas().isEmpty)
        // Releasing id 7 offers the same locations again, oldest first.
        store.putPendingBackToCache(7)
        assertEquals(listOf(1L, 2L), store.getOldestLocations().keySet().toList())

        store.setLocationItemsPending(store.getOldestLocations().keySet(), 8)
        store.setExtDataItemsPending(store.getOldestExtDatas().keySet(), 8)
        // Releasing 7 again changes nothing, because the items now belong to id 8; acknowledging 8
        // then removes them from the cache and from both tables.
        store.putPendingBackToCache(7)
        store.sendAcknowledged(8)
        assertTrue(db.ineLocationDao().loadAll().isEmpty())
        assertTrue(db.ineExtendedDataDao().loadAll().isEmpty())
        assertTrue(store.getOldestLocations().isEmpty && store.getOldestExtDatas().isEmpty)
    }

    @Test
    fun storedItemsNotYetAcknowledgedAreQueuedByTheNextStore() {
        val store = newStore()
        store.newLocation(location(3))
        store.newExtData(ExtDataFactory.create(ExtendedDataType.SOS, "1"))
        runScheduler()

        // A second store over the same database picks up the rows the first one left
        // unacknowledged, once its queued load has run.
        val next = newStore()
        runScheduler()
        assertEquals(listOf(3L), next.getOldestLocations().keySet().toList())
        assertEquals(ExtendedDataType.SOS.nameStr, next.getOldestExtDatas().values().single().name)
    }

    @Test
    fun storedItemsAreLoadedUnderTheCacheLock() {
        newStore().newLocation(location(4))
        runScheduler()
        // The gate holds the scheduler thread, so the next store's load cannot start until the
        // test has taken the cache's lock.
        val gate = CountDownLatch(1)
        scheduler.post { gate.await() }
        val next = newStore()
        // Reflection reads the private locCache field, the object the test expects the load to
        // synchronize on.
        val locCache = PersistentStore::class.java.getDeclaredField("locCache").apply { isAccessible = true }.get(next)!!
        val loader = scheduler.looper.thread
        synchronized(locCache) {
            // Releasing the gate lets the load start; the loop polls until the loader thread is
            // BLOCKED with a PersistentCache frame on top, which shows the load waits for this
            // lock, or until items appear, which makes the next assertion fail.
            gate.countDown()
            // the load waits for the lock while another thread uses the cache
            while (next.getOldestLocations().isEmpty && !(loader.state == Thread.State.BLOCKED &&
                    loader.stackTrace.firstOrNull()?.className == PersistentCache::class.java.name)) Thread.sleep(10)
            assertTrue(next.getOldestLocations().isEmpty)
        }
        // Leaving the synchronized block lets the load finish, and draining the looper waits for
        // it.
        runScheduler()
        assertEquals(listOf(4L), next.getOldestLocations().keySet().toList())
    }

    @Test
    fun subscriptionHearsNewItemsWithTheirPriority() {
        val store = newStore()
        val heard = mutableListOf<Boolean>()
        store.addNewItemSubscription(object : NewItemSubscription {
            override fun onNewItem(highPriority: Boolean) {
                heard.add(highPriority)
            }
        })
        store.newLocation(location(1))
        store.newExtData(ExtDataFactory.create(ExtendedDataType.SOS, ""))
        store.newExtData(ExtDataFactory.create(ExtendedDataType.BATTERY_PERCENT, "50"))
        store.newExtData(ExtDataFactory.create(ExtendedDataType.WAYPOINT, ""))
        // Notices arrive in call order without running the scheduler, so they are sent
        // synchronously; locations and battery items come as normal priority, SOS and waypoint
        // items as high.
        assertEquals(listOf(false, true, false, true), heard)
    }

    @Test
    fun version1DatabaseKeepsItsRowsAndGainsTheRouteTable() {
        // Builds a version 1 schema by hand under the database file name the module opens, with
        // one location row at time 42.
        context.openOrCreateDatabase("inetracker.db", 0, null).use {
            it.execSQL("CREATE TABLE `LogEntity` (`message` TEXT NOT NULL, `date` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            it.execSQL("CREATE INDEX `index_LogEntity_date` ON `LogEntity` (`date`)")
            it.execSQL("CREATE TABLE `IneLocation` (`time` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `speed` REAL NOT NULL, `heading` REAL NOT NULL, `accuracy` REAL NOT NULL, `altitude` REAL NOT NULL, PRIMARY KEY(`time`))")
            it.execSQL("CREATE TABLE `IneExtendedData` (`time` INTEGER NOT NULL, `name` TEXT NOT NULL, `value` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            it.execSQL("INSERT INTO IneLocation VALUES (?, 47.5, 19.0, 0, 0, 5, 100)", arrayOf(42L))
            // Setting the SQLite user version to 1 marks the file as old, so opening it through
            // Room runs the migrations from 1.
            it.version = 1
        }
        // Opening through the module is expected to migrate the file, keeping the row and adding
        // the route table.
        val upgraded = LibModule().provideDatabase(context)
        // The checks run on another thread; get() waits for them and rethrows any failed assertion
        // wrapped in an ExecutionException, so the test still fails.
        Executors.newSingleThreadExecutor().submit {
            assertEquals(42L, upgraded.ineLocationDao().loadAll().single().time)
            upgraded.diffRouteDao().insert(DiffRouteEntity().apply { route = byteArrayOf(1, 2) })
            // The two-byte route reads back intact from the new table.
            assertEquals(2, upgraded.diffRouteDao().loadAll().single().route.size)
        }.get()
        upgraded.close()
    }
}
