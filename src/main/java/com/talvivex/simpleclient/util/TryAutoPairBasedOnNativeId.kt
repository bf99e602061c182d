package com.talvivex.simpleclient.util

import android.content.Context
import android.os.Handler
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.pairing.GetAdvertisementId
import com.talvivex.tracker.pairing.PairCompletedCallback
import com.talvivex.tracker.pairing.PairingWithCodeHelper
import com.talvivex.tracker.util.PermissionManager
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * The native id of a paired tracker is the device's advertising id. When the advertising id has
 * changed since pairing (for example after the user reset it), the tracker is paired again with
 * the new id, naming the previous id and the stored secret instead of a pairing code.
 */
class TryAutoPairBasedOnNativeId @Inject constructor(private val trackerConfig: TrackerConfig,
                                                     private val permissionManager: PermissionManager,
                                                     private val ineTrackerLogger: IneTrackerLogger,
                                                     private val context: Context,
                                                     private val pairingWithCodeHelper: PairingWithCodeHelper,
                                                     private val getAdvertisementId: GetAdvertisementId) {

    /**
     * Runs the check off the main thread (reading the advertising id blocks). The callback runs
     * once on the main thread in every outcome: unchanged id, no id, re-paired, or pairing failed.
     */
    fun execute(callback: () -> Unit) {
        val called = AtomicBoolean(false)
        val finish = {
            if (!called.getAndSet(true)) {
                Handler(context.mainLooper).post { callback() }
            }
        }
        Thread {
            try {
                val nativeId = trackerConfig.nativeId
                val advertisingId = getAdvertisementId.execute()
                if (advertisingId.isNullOrEmpty() || nativeId == NO_NATIVE_ID || nativeId == advertisingId) {
                    finish()
                    return@Thread
                }
                ineTrackerLogger.logI(COMPONENT, "Native id $nativeId differs from the advertising id $advertisingId, pairing again.")
                pairingWithCodeHelper.pair("", advertisingId, nativeId, object : PairCompletedCallback {
                    override fun onCompleted() {
                        ineTrackerLogger.logI(COMPONENT, "Paired again with native id ${trackerConfig.nativeId}.")
                        finish()
                    }

                    override fun onFailure(error: Throwable) {
                        ineTrackerLogger.logE(COMPONENT, "Pairing with the new advertising id failed", error)
                        finish()
                    }
                })
            } catch (e: Exception) {
                ineTrackerLogger.logE(COMPONENT, "Auto pairing failed", e)
                finish()
            }
        }.start()
    }

    companion object {
        const val COMPONENT = "PAIRING"
        /** TrackerConfig's native id before the first pairing. */
        private const val NO_NATIVE_ID = "ErrorNoNativeId"
    }
}
