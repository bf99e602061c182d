/*
 * Checks that TrackerConfig reports itself incorrect until enough is stored, that setting
 * serverAddress writes through to the shared preferences file, and that a new instance reads those
 * stored preferences when it is built.
 */
package com.talvivex.tracker.config

import android.app.Application
import android.content.Context
import com.talvivex.tracker.Consts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerConfigTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun freshInstallIsIncorrectUntilIdsAndServerAreStored() {
        val config = TrackerConfig(context, DefaultTrackerConfigProvider())
        assertTrue(config.isIncorrect)

        config.serverAddress = "gateway.service.example"
        // Setting only serverAddress is enough here for a fresh config to stop being incorrect.
        assertFalse(config.isIncorrect)
        val prefs = context.getSharedPreferences(Consts.SHARED_PREF_DB, Context.MODE_PRIVATE)
        assertEquals("gateway.service.example", prefs.getString("serverAddress", null))

        // The stored secret is overwritten directly in the preferences, so the fresh TrackerConfig
        // built next reads it from there and is incorrect again.
        prefs.edit().putString("secret", "").commit()
        assertTrue(TrackerConfig(context, DefaultTrackerConfigProvider()).isIncorrect)
    }
}
