/*
 * Sets up the application when it is created. The generated Dagger component first fills the
 * injected sender and logger, then start-up is logged. A crash handler is chained in front of the
 * previous one, and the SOS sender gets its message constructor from Flavor. Only after that are
 * the active instance and the tag strings set. The companion's context getter throws until
 * onCreate has stored the instance. Analytics trackers are built lazily, one per TrackerName, and
 * cached.
 */
package com.talvivex.simpleclient

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.talvivex.simpleclient.dagger.DaggerAppComponent
import com.talvivex.simpleclient.util.ResourceHelper
import com.talvivex.tracker.SimpleTrackerApp
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.sos.SosMessageSender
import javax.inject.Inject

/**
 * This class is needed to initialize the logger and TrackerLib classes
 */
class App : SimpleTrackerApp() {
    @Inject
    lateinit var sosMessageSender: SosMessageSender
    @Inject
    lateinit var ineTrackerLogger: IneTrackerLogger
    /**
     * Keyed by TrackerName, but every entry is built from the same analytics config resource.
     */
    internal var mTrackers = HashMap<TrackerName, Tracker>()
    var instance: App? = null
        private set


    /**
     * Synchronized so that two threads asking for a missing name cannot both create and store a
     * tracker.
     */
    @Synchronized
    fun getTracker(trackerId: TrackerName): Tracker {
        if (!mTrackers.containsKey(trackerId)) {
            val analytics = GoogleAnalytics.getInstance(this)
            mTrackers[trackerId] = analytics.newTracker(R.xml.analytics_config)
        }
        // The non-null assertion holds because an absent key was filled just above.
        return mTrackers[trackerId]!!
    }


    override fun onCreate() {
        super.onCreate()

        // Must come first, because the lateinit fields used below stay uninitialized until inject
        // runs.
        DaggerAppComponent
                .builder()
                .application(this)
                .build()
                .inject(this)

        ineTrackerLogger.logI("APP", "Creating APP")

        // The previous handler is kept so the default crash behaviour still runs after logging; it
        // is skipped if none was set.
        val originalHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { th, ex ->
            ineTrackerLogger.logE("APP", "Uncaught exception from thread " + th.name, ex)
            originalHandler?.uncaughtException(th, ex)
        }

        sosMessageSender.customMessageConstructor = Flavor.customSosMessageConstructor
        // From here on, App.context resolves; before this it throws.
        activeInstance = this
        initTags()


    }

    private fun initTags() {
        tag = ResourceHelper.getStringResource(R.string.app_name)
        logTag = "<<< " + ResourceHelper.getStringResource(R.string.app_name) + " >>>"
    }


    enum class TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER
    }

    companion object {
        private var activeInstance: App? = null
        var tag = ""
        var logTag = ""

        val context: Context
            get() = activeInstance!!.applicationContext
    }

}
