/*
 * Checks the logger's pruning: lines are written to the log table through the scheduler's looper,
 * and once numInsertsToTriggerLogDelete inserts have been made, the oldest lines are deleted down
 * to numMaxLogLinesToKeep and the cleanup itself is logged. It also checks the text passed to the
 * listener.
 */
package com.talvivex.tracker.log

import android.app.Application
import androidx.room.Room
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.config.DefaultTrackerConfigProvider
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.dagger.LogListener
import com.talvivex.tracker.storage.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IneTrackerLoggerTest {

    @Test
    fun keepsAtMostNumMaxLogLinesToKeepOnceEnoughLinesWereInserted() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val scheduler = TrackerServiceScheduler()
        val config = TrackerConfig(context, DefaultTrackerConfigProvider())
        // Keep 5 lines, and prune once 10 inserts have been made.
        config.numMaxLogLinesToKeep = 5
        config.numInsertsToTriggerLogDelete = 10
        val logger = IneTrackerLogger(db.logDao(), scheduler, config)
        val heard = mutableListOf<String>()
        logger.setListener(object : LogListener {
            override fun onNewLog(line: String) {
                heard.add(line)
            }
        })

        for (i in 1..9) {
            logger.logD("TEST", "line $i")
            // Spaces the lines a few milliseconds apart, so they come back from the table in the
            // order they were logged.
            Thread.sleep(2)
        }
        shadowOf(scheduler.looper).idle()
        // Nine inserts are below the trigger, so all nine are still stored.
        assertEquals(9, db.logDao().sumOfLogEntries())

        logger.logW("TEST", "line 10")
        shadowOf(scheduler.looper).idle()
        val kept = db.logDao().load(0, Long.MAX_VALUE).map { it.message }
        assertEquals((6..9).map { "DEBUG - TEST - line $it" } + "WARN - TEST - line 10", kept.take(5))
        // The cleanup line is cut at ", oldest", so only its fixed start is compared.
        assertEquals(listOf("INFO - LOGGER - Cleared too old logs. Wanted: 5, deleted: 5"), kept.drop(5).map { it.substringBefore(", oldest") })
        // The listener gets a different text from the stored line: "--" in front of the tag
        // instead of the level, and a line separator at the end.
        assertEquals("--TEST - line 1" + System.lineSeparator(), heard.first())
        db.close()
        scheduler.looper.quitSafely()
    }
}
