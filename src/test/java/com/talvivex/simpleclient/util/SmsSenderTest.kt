/*
 * Builds an SmsSender from an in-memory Room database's logger, an SOS message sender and a
 * permission manager, and calls sendSos on a Robolectric AppCompat activity in three cases. Each
 * case then reads the shadowed SmsManager's last sent message and the activity's last permission
 * request. With sending enabled and SEND_SMS granted, one message goes to the configured number
 * and no permission prompt is raised. With the permission denied, only a request with the
 * before-send code is made. With sending disabled, neither happens.
 */
package com.talvivex.simpleclient.util

import android.Manifest
import android.app.Application
import android.telephony.SmsManager
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.config.DefaultTrackerConfigProvider
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.sleep.accelerometer.LastLocationCache
import com.talvivex.tracker.sos.SosMessageSender
import com.talvivex.tracker.storage.AppDatabase
import com.talvivex.tracker.util.PermissionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsSenderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One config instance goes to the logger, the SOS message sender, the permission manager and
     * the SmsSender, so the SMS settings made on it in setUp and in the tests reach all of them.
     */
    private val config = TrackerConfig(context, DefaultTrackerConfigProvider())
    private lateinit var smsSender: SmsSender
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // Room rejects queries on the main thread by default; allowMainThreadQueries lets the
        // logger's DAO run on the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val logger = IneTrackerLogger(db.logDao(), TrackerServiceScheduler(), config)
        smsSender = SmsSender(SosMessageSender(config, context, logger, LastLocationCache()), config, logger,
            PermissionManager(context, logger, config))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs onCreate, because AppCompatActivity requires an
        // AppCompat theme at that point.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activity = controller.setup().get()
        config.sosSmsSendEnabled = true
        config.sosSmsToNumber = "+36301234567"
        // Clearing the recorded message keeps one test's sent SMS from satisfying or failing the
        // next test's null and equality checks.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams()
    }

    @Test
    fun sendsTheSosSmsWhenEnabledAndPermitted() {
        // The permission is granted on the application context before sendSos, so the permission
        // check sees it from the start.
        shadowOf(context).grantPermissions(Manifest.permission.SEND_SMS)

        smsSender.sendSos(activity)

        val sms = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        assertEquals("+36301234567", sms.destinationAddress)
        assertTrue(sms.text.startsWith("SOS!"))
        // A null request shows that no prompt was raised once the permission was already held.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun asksForThePermissionFirstAndSendsNothingWithoutIt() {
        shadowOf(context).denyPermissions(Manifest.permission.SEND_SMS)

        smsSender.sendSos(activity)

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(PermissionManager.SOS_PERMISSIONS_REQUEST_CODE_BEFORE_SEND, request.requestCode)
        assertTrue(Manifest.permission.SEND_SMS in request.requestedPermissions)
        assertNull(shadowOf(SmsManager.getDefault()).lastSentTextMessageParams)
    }

    @Test
    fun sendsNothingWhenDisabled() {
        config.sosSmsSendEnabled = false
        shadowOf(context).grantPermissions(Manifest.permission.SEND_SMS)

        smsSender.sendSos(activity)

        assertNull(shadowOf(SmsManager.getDefault()).lastSentTextMessageParams)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}
