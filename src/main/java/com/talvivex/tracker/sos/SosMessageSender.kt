/*
 * Builds and sends the SOS text message to the configured number and logs the send and delivery
 * reports. sendSosSms reads the last cached location, turns it into text through constructMessage,
 * trims it and hands it to SmsManager with pending intents whose broadcasts reach the two result
 * receivers. Any exception during sending is logged and swallowed, so the caller carries on.
 */
package com.talvivex.tracker.sos

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.SmsManager
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.sleep.accelerometer.LastLocationCache
import com.talvivex.tracker.storage.entity.IneLocation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt

@Singleton
class SosMessageSender @Inject constructor(private val trackerConfig: TrackerConfig,
                                           private val context: Context,
                                           private val ineTrackerLogger: IneTrackerLogger,
                                           private val lastLocationCache: LastLocationCache
) : SosMessageConstructor() {

    companion object {
        const val SMS_SENT = "io.nyom.SMS_SENT"
        const val SMS_DELIVERED = "io.nyom.SMS_DELIVERED"
        /**
         * The English locale keeps the zone name independent of the device language; the zone
         * itself is the default time zone.
         */
        @SuppressLint("SimpleDateFormat")
        val DATE_FORMAT = SimpleDateFormat("yyyy.MM.dd HH:mm:ss z", Locale.ENGLISH)
    }

    /**
     * When set, its message replaces the built-in text; the built-in text is used only when this
     * is null or returns null.
     */
    var customMessageConstructor: SosMessageConstructor? = null

    /**
     * Guards against registering the receivers twice, which would log every result twice.
     */
    private var receiversRegistered = false

    private val smsSentReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // resultCode is the code attached to the sent-report broadcast for this message.
            val result = resultCode
            val msg =
                    when (result) {
                        Activity.RESULT_OK -> "SMS Sent"
                        SmsManager.RESULT_ERROR_GENERIC_FAILURE -> "SMS generic failure"
                        SmsManager.RESULT_ERROR_NO_SERVICE -> "SMS no service"
                        SmsManager.RESULT_ERROR_NULL_PDU -> "SMS null PDU"
                        SmsManager.RESULT_ERROR_RADIO_OFF -> "SMS radio off"
                        else -> "Unclassified ERROR"
                    }
            ineTrackerLogger.logI("SOS", "SMS send result code: $result. Meaning: $msg")
        }
    }

    private val smsDeliveredReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = resultCode
            val msg = when (result) {
                Activity.RESULT_OK -> "SMS delivered"
                Activity.RESULT_CANCELED -> "SMS not delivered"
                else -> "Other result"
            }
            ineTrackerLogger.logI("SOS", "SMS delivery result code: $result. Meaning: $msg")
        }
    }

    /**
     * Without a location the text is fixed; otherwise it lists the fix time, accuracy rounded to
     * whole meters (12.6 becomes 13m) and a map link from the inherited helper.
     */
    override fun constructMessage(location: IneLocation?): String =
            customMessageConstructor?.constructMessage(location)
                    ?: if (location == null) {
                        "SOS! from unknown location"
                    } else {
                        "SOS!\n" +
                                "time: ${DATE_FORMAT.format(Date(location.time))}\n" +
                                "accuracy: ${location.accuracy.roundToInt()}m\n" +
                                "location: ${getGoogleMapsLink(location)}"
                    }

    fun sendSosSms() {
        // Both pending intents use request code 0 and differ by action, so they stay distinct
        // broadcasts.
        val sentIntent = PendingIntent.getBroadcast(context, 0, Intent(SMS_SENT), FLAG_IMMUTABLE)
        val deliverIntent = PendingIntent.getBroadcast(context, 0, Intent(SMS_DELIVERED), FLAG_IMMUTABLE)
        // The receivers are registered once for the life of the singleton.
        if (!receiversRegistered) {
            context.registerReceiver(smsSentReceiver, IntentFilter(SMS_SENT), Context.RECEIVER_EXPORTED)
            context.registerReceiver(smsDeliveredReceiver, IntentFilter(SMS_DELIVERED), Context.RECEIVER_EXPORTED)
            receiversRegistered = true
        }

        try {
            val manager = SmsManager.getDefault()
            var msg = constructMessage(lastLocationCache.location)
            // keep the text within a single SMS
            if (msg.length > 160) {
                // A 185-character text keeps its first 160 characters, so the end of the location
                // line is what gets cut.
                msg = msg.substring(0, 160)
            }
            manager.sendTextMessage(trackerConfig.sosSmsToNumber, null, msg, sentIntent, deliverIntent)

            ineTrackerLogger.logI("SOS", "Sending SOS SMS to ${trackerConfig.sosSmsToNumber}. Msg: $msg")
        } catch (e: Exception) {
            e.printStackTrace()
            ineTrackerLogger.logE("SOS", "Could not send SOS sms.", e)
        }
    }
}
