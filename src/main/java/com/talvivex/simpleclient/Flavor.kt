/*
 * Holds this build variant's settings in one singleton. These are server and API hosts, log level,
 * feature toggles, and factories for update checking, config defaults and SOS messages. In this
 * variant, update checking returns an empty checker. Installing updates and applying battery
 * optimizations only write a log line. The custom SOS constructor is null, so App passes null to
 * the sender at start-up. Callers read these values directly instead of branching on build type
 * themselves.
 */
package com.talvivex.simpleclient

import android.content.Context
import android.util.Log
import com.talvivex.simpleclient.constant.Constants
import com.talvivex.tracker.config.DefaultTrackerConfigProvider
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.config.TrackerConfigDefaultValueProvider
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.selfupdate.EmptyUpdateChecker
import com.talvivex.tracker.selfupdate.UpdateCheckerInterface
import com.talvivex.tracker.sos.SosMessageConstructor

object Flavor {

    // General options
    val isProduction = true
    val serverAddress = "gateway.service.example"
    @Suppress("MemberVisibilityCanBePrivate")
    val apiAddress = "https://api.service.example"
    val betaServerAddress = "beta-gateway.service.example"
    @Suppress("MemberVisibilityCanBePrivate")
    val betaApiAddress = "https://beta-api.service.example"
    val helpAddress = "https://help.service.example/akkumulator-optimalizalas-beallitasok.html"
    /**
     * Uses the production level, matching isProduction above.
     */
    val logLevel = Constants.LogLevel.PRODUCTION
    val gatewayPort = 9500

    // Show Features
    val showFab = true
    val showLogin = true
    val showHistoryMoreStats = true
    val showSettings = true
    @Suppress("MemberVisibilityCanBePrivate")
    val showSlidingPanel = true
    @Suppress("MemberVisibilityCanBePrivate")
    val showActionButtons = false
    val showOnboarding = true

    // Third-party stuffes
    val enableCrashlytics = true

    //Self-Update
    fun getUpdateChecker(ineTrackerLogger: IneTrackerLogger): UpdateCheckerInterface = EmptyUpdateChecker()

    /**
     * Both parameters are ignored; the call only logs.
     */
    fun installUpdate(applicationContext: Context, trackerConfig: TrackerConfig) {
        Log.i("IneTracker", "Self update is disabled in dev Build Variant")
    }

    /**
     * The context is unused here; no optimization settings are changed.
     */
    fun applyBatteryOptimizationsForFlavor(applicationContext: Context) {
        Log.i("IneTracker", "Battery optimizations disabled in dev Falvor")
    }

    // Misc
    fun getDefaultConfigProvider(): TrackerConfigDefaultValueProvider = DefaultTrackerConfigProvider()

    /**
     * Always null. App assigns this straight to customMessageConstructor on start-up.
     */
    val customSosMessageConstructor: SosMessageConstructor?
        get() = null


}
