/*
 * Shows the check-in web page in a full-screen WebView and relays check-ins from it to the tracker
 * service. The activity starts and binds TrackerService on create and on resume, and unbinds on
 * pause. The page URL is built and loaded only once the binding connects, because it needs the
 * service's last location. Check-ins arrive through checkIn and become WAYPOINT extended data;
 * while unbound they are dropped with a warning.
 */
package com.talvivex.tracker.checkinwebview

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.TrackerServiceInterface
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import com.talvivex.tracker.util.ScalingHelper
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject

class CheckinWebViewActivity : AppCompatActivity() {
    @Inject
    lateinit var logger: IneTrackerLogger

    @Inject
    lateinit var trackerConfig: TrackerConfig

    private lateinit var trackerService: TrackerServiceInterface
    private lateinit var webView: WebView

    private var trackerServiceBound = false

    /**
     * Each connection, including the rebind after every pause and resume, loads the page again.
     */
    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as TrackerService.LocalBinder
            trackerService = binder.service
            trackerServiceBound = true
            loadWebPage()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            trackerServiceBound = false
        }
    }

    override fun attachBaseContext(baseContext: Context) {
        // The resources and densityDpi read later in onCreate come from the context returned here.
        super.attachBaseContext(ScalingHelper.overrideSystemScaling(baseContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that logger and trackerConfig are set before
        // any lifecycle code uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // A plain WebViewClient keeps link navigation inside this view, which lets onKeyDown use
        // its back history.
        webView = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.setInitialScale(ScalingHelper.getWebViewScaling(resources.configuration.densityDpi))

        initAndBindService()

        logger.logI(
            "CHECK_IN_WEB", "configuration.densityDpi: ${resources.configuration.densityDpi}, displayMetrics.density: ${resources.displayMetrics.density}, " +
                    "DENSITY_DEVICE_STABLE: ${DisplayMetrics.DENSITY_DEVICE_STABLE}"
        )
    }

    private fun initAndBindService() {
        // This is skipped only once the connection callback has set the flag. Starting the service
        // as well as binding it lets the service outlive the unbind in onPause.
        if (trackerServiceBound)
            return

        val intent = Intent(this, TrackerService::class.java)
        startForegroundService(intent)
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }

    private fun loadWebPage() {
        val baseUrl = trackerConfig.checkinUrl
        val nativeId = trackerConfig.nativeId
        var id = trackerConfig.nativeId
        // The secret parameter carries trackerConfig.secret when it is set, and otherwise repeats
        // the native id.
        if (trackerConfig.secret.isNotEmpty()) {
            id = trackerConfig.secret
        }
        val lastLocation = trackerService.state.lastLocation
        // With no known location, fixed fallback coordinates and a timestamp of 0 are sent.
        val lat: Double = lastLocation?.latitude ?: 47.1611615
        val lng: Double = lastLocation?.longitude ?: 19.5057541
        val timestamp = lastLocation?.time ?: 0
        val locale = Locale.getDefault().language
        webView.loadUrl("$baseUrl?nativeid=$nativeId&secret=$id&lat=${lat}&lon=${lng}&timestamp=$timestamp&lang=${locale}")
        // Exposed to the page's JavaScript under the name Inetracker, wrapping this activity.
        webView.addJavascriptInterface(CallbackInterface(this), "Inetracker")
    }

    /**
     * The page's check-in (through CallbackInterface): a WAYPOINT sent with the last location.
     */
    internal fun checkIn(message: String) {
        if (trackerServiceBound) {
            trackerService.newExtData(ExtDataFactory.create(ExtendedDataType.WAYPOINT, message), true)
        } else {
            logger.logW("CHECK_IN_WEB", "Check-in from the page, but the service is not bound.")
        }
    }

    override fun onResume() {
        super.onResume()
        initAndBindService()
    }

    override fun onPause() {
        super.onPause()
        try {
            if (trackerServiceBound) {
                unbindService(mConnection)
                trackerServiceBound = false
            }
        } catch (e: IllegalArgumentException) {
            // Reached when the service was already unbound; the cause is logged when present, and
            // otherwise the exception itself.
            logger.logE("CHECK_IN_WEB", "Failed to unbind service: it's not bound.", e.cause ?: e)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
