/*
 * Checks that the FAB menu's check-in and SOS buttons reach the gateway through a started
 * PairedApp with location granted. Check-in sends a waypoint event, or with checkInUsingWebView
 * set starts CheckinWebViewActivity instead; SOS sends an sos event and, with SOS SMS enabled,
 * asks for SEND_SMS and sends the text to the configured number once it is granted.
 */
package com.talvivex.simpleclient.jobs

import android.Manifest
import android.telephony.SmsManager
import com.talvivex.simpleclient.R
import com.talvivex.tracker.checkinwebview.CheckinWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A9 and A10: check-in and SOS from the FAB menu reach the gateway. */
@RunWith(RobolectricTestRunner::class)
class FabEventsTest {

    @Test
    fun checkInFromTheFabSendsAWaypointOrOpensTheCheckInPage() {
        // grantLocation only, unlike deviceReady: permissions and GNSS capabilities, no location
        // mode or battery setting.
        val paired = PairedApp().apply { grantLocation() }.start()
        paired.click(R.id.fabCheckIn)
        paired.waitFor("waypoint at the gateway") { paired.tracker.events.any { it.waypoint } }

        // Set on the running app, so the next tap already opens the check-in page.
        paired.config.checkInUsingWebView = true
        paired.click(R.id.fabCheckIn)
        assertEquals(CheckinWebViewActivity::class.java.name,
            shadowOf(paired.main).nextStartedActivity.component!!.className)
    }

    @Test
    fun sosFromTheFabSendsTheEventAndTheSmsAskingForThePermissionFirst() {
        val paired = PairedApp().apply { grantLocation() }
        // SMS settings go into the config before start(), since the SMS permission is asked when
        // the main screen starts.
        paired.config.sosSmsSendEnabled = true
        paired.config.sosSmsToNumber = "+3610000000"
        paired.start()
        // the SMS permission asked at start is refused at first
        val atStart = shadowOf(paired.main).lastRequestedPermission
        // -1 is PERMISSION_DENIED; the 0 further down is PERMISSION_GRANTED.
        paired.main.onRequestPermissionsResult(atStart.requestCode, atStart.requestedPermissions, intArrayOf(-1))
        // refused once (not for good): the system lets the app ask again
        shadowOf(paired.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS, true)
        paired.click(R.id.fabSos)
        paired.waitFor("SOS at the gateway") { paired.tracker.events.any { it.sos } }
        val asked = shadowOf(paired.main).lastRequestedPermission
        // The SOS tap must make a new request, with its own code, that holds SEND_SMS.
        assertTrue(asked.requestCode != atStart.requestCode && asked.requestedPermissions.contains(Manifest.permission.SEND_SMS))

        // Granted both in the package shadow and in the result; then the SMS goes out to the
        // configured number.
        shadowOf(paired.app).grantPermissions(Manifest.permission.SEND_SMS)
        paired.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        assertEquals("+3610000000", shadowOf(SmsManager.getDefault()).lastSentTextMessageParams.destinationAddress)
    }
}
