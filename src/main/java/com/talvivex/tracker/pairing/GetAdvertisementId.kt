/*
 * Looks up the device's advertising id through Google Play services and returns null instead of
 * throwing when the lookup fails.
 */
package com.talvivex.tracker.pairing

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.talvivex.tracker.log.IneTrackerLogger

import javax.inject.Inject

class GetAdvertisementId @Inject constructor(private val context: Context,
                                             private val ineTrackerLogger: IneTrackerLogger) {

    fun execute(): String? {
        // Any exception from the lookup is logged and turned into null.
        val adInfo: AdvertisingIdClient.Info? = try { AdvertisingIdClient.getAdvertisingIdInfo(context) } catch (e: Exception) {
            ineTrackerLogger.logE("PAIRING", "Could not get AD ID", e)
            null
        }
        return adInfo?.id
    }
}
