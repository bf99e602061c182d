/*
 * Runs the app's main screen: it picks which fragment to show from the login state and an
 * advertising-id check, starts and binds TrackerService, and hands the bound service to the
 * controller and history fragments. onCreate binds views and then, through
 * ensureAdvertisingIdEnabled, migrates old preferences, binds the service or shows the welcome or
 * pairing screen, and sets up the sliding history panel. onResume repeats the bind-or-switch step
 * because onPause unbinds. trackerService and trackerServiceBound are the shared state: they are
 * set in the connection callback and read by the check-in, SOS and FAB handlers. The FAB menu and
 * the sliding panel show and hide each other as the panel changes state.
 */
package com.talvivex.simpleclient.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.HandlerCompat

import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.talvivex.core.executor.AndroidCommandExecutor
import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.constant.Constants
import com.talvivex.simpleclient.fragment.AskForAdvIdFragment
import com.talvivex.simpleclient.fragment.AskForPermissionFragment
import com.talvivex.simpleclient.fragment.ControllerFragment
import com.talvivex.simpleclient.fragment.FirstLoginFragment
import com.talvivex.simpleclient.fragment.HistoryFragment
import com.talvivex.simpleclient.fragment.LoginFragment
import com.talvivex.simpleclient.fragment.PairingFragment
import com.talvivex.simpleclient.fragment.WelcomeFragment
import com.talvivex.simpleclient.google.GoogleAuthenticator
import com.talvivex.simpleclient.util.AnimationUtils
import com.talvivex.simpleclient.util.FragmentUtils
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.simpleclient.util.Logger
import com.talvivex.simpleclient.util.ResourceHelper
import com.talvivex.simpleclient.util.ScreenHelper
import com.talvivex.simpleclient.util.SmsSender
import com.talvivex.simpleclient.util.TryAutoPairBasedOnNativeId
import com.talvivex.simpleclient.util.UiHelper
import com.talvivex.tracker.TrackerService
import com.talvivex.tracker.TrackerServiceInterface
import com.talvivex.tracker.checkinwebview.CheckinWebViewActivity
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import com.talvivex.tracker.util.Notification
import com.talvivex.tracker.util.PermissionManager
import com.talvivex.tracker.util.ScalingHelper
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import dagger.android.AndroidInjection

import java.text.MessageFormat

import javax.inject.Inject

class MainActivity : BaseActivity() {

    @Inject
    lateinit var controllerFragment: ControllerFragment
    @Inject
    lateinit var pairingFragment: PairingFragment
    @Inject
    lateinit var historyFragment: HistoryFragment
    @Inject
    lateinit var welcomeFragment: WelcomeFragment
    @Inject
    lateinit var loginFragment: LoginFragment
    @Inject
    lateinit var firstLoginFragment: FirstLoginFragment
    @Inject
    lateinit var askForAdvIdFragment: AskForAdvIdFragment
    @Inject
    lateinit var askForPermissionFragment: AskForPermissionFragment
    @Inject
    lateinit var googleAuthenticator: GoogleAuthenticator
    @Inject
    lateinit var smsSender: SmsSender
    @Inject
    lateinit var tryAutoPairBasedOnNativeId: TryAutoPairBasedOnNativeId
    @Inject
    lateinit var ineTrackerLogger: IneTrackerLogger
    @Inject
    lateinit var trackerConfig: TrackerConfig
    @Inject
    lateinit var permissionManager: PermissionManager

    /**
     * Filled by ButterKnife.bind in onCreate; it stays 0 until then, so animations started earlier
     * would have no duration.
     */
    @JvmField
    @BindInt(R.integer.fab_animation_duration)
    internal var fabAnimationDuration: Int = 0
    @JvmField
    @BindInt(R.integer.sliding_content_bounce_animation_duration)
    internal var bounceAnimationDuration: Int = 0

    @BindView(R.id.btnToolbarSettings)
    lateinit var settingsButton: ImageButton
    @BindView(R.id.txtToolbarTitle)
    lateinit var txtToolbarLayout: TextView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    /**
     * Nullable because the loaded layout may not contain this view; the map show and hide methods
     * read it through safe calls.
     */
    @JvmField
    @BindView(R.id.layoutMainActivityMapContent)
    internal var tabletMapContainer: FrameLayout? = null
    /**
     * Null when the layout has no sliding panel; the panel helpers below then do nothing, and
     * initSlidingLayout only logs.
     */
    @JvmField
    @BindView(R.id.slidingLayout)
    internal var slidingLayout: SlidingUpPanelLayout? = null
    @BindView(R.id.dragView)
    internal lateinit var slidingUpContent: LinearLayout
    @BindView(R.id.fabMenu)
    internal lateinit var fabMenu: FloatingActionMenu
    @BindView(R.id.installUpdate)
    lateinit var installUpdateButton: Button


    /**
     * Becomes true only once onServiceConnected runs, not when bindService is called. It guards
     * initAndBindService and tells onPause whether to unbind.
     */
    private var trackerServiceBound: Boolean = false
    private lateinit var trackerService: TrackerServiceInterface

    /**
     * False when slidingLayout is null, because null never equals EXPANDED.
     */
    val isHistoryExpanded: Boolean
        get() = slidingLayout?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED

    private
    /**
     * Builds a new Notification on each read. It is read once per connection, when it is pushed to
     * the service.
     */
    val notification: Notification
        get() {
            val notification = Notification()
            notification.icon = R.drawable.ic_notification_ok
            notification.setErrorIcon(R.drawable.ic_notification_error)
            notification.setSleepIcon(R.drawable.ic_notification_sleeping)
            notification.setOffIcon(R.drawable.ic_notification_off)

            notification.title = ResourceHelper.getStringResource(R.string.app_name)
            notification.message = ResourceHelper.getStringResource(R.string.notification_ok)
            notification.setErrorMessage(ResourceHelper.getStringResource(R.string.notification_error))
            notification.setSleepMessage(ResourceHelper.getStringResource(R.string.notification_sleeping))
            notification.setOffMessage(ResourceHelper.getStringResource(R.string.notification_off))
            // A fully qualified class name held as a string, so moving or renaming this class
            // means changing this value.
            notification.targetActivity = "com.talvivex.simpleclient.activity.MainActivity"
            notification.setTurnOnActionTitle(ResourceHelper.getStringResource(R.string.controller_switch_on))
            notification.setTurnOffActionTitle(ResourceHelper.getStringResource(R.string.controller_switch_off))
            notification.checkinTitle = ResourceHelper.getStringResource(R.string.controller_checkin)

            return notification
        }

    /**
     * Posts run on the main looper; ensureAdvertisingIdEnabled uses it to get back from the worker
     * thread in checkAdvertisingId.
     */
    private val mainThreadHandler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())

    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Cast the IBinder and get the TrackerService instance
            val binder = service as TrackerService.LocalBinder
            trackerService = binder.service
            // The notification is set before the fragments get the service, so the service already
            // has its custom notification when the controller screen appears.
            trackerService.setCustomNotification(notification)
            trackerServiceBound = true
            // This must follow the trackerService assignment, because switchToControllerFragment
            // hands that reference to the fragments.
            switchToControllerFragment()
        }

        // Only the flag is reset. trackerService keeps the old reference, so later calls still
        // reach that object.
        override fun onServiceDisconnected(arg0: ComponentName) {
            trackerServiceBound = false
        }
    }

    @OnClick(R.id.btnToolbarSettings)
    fun onSettingsClicked() {
        val intent = Intent(this, PreferencesActivity::class.java)
        startActivityForResult(intent, Constants.RequestCodes.PREFS_SCREEN)
    }

    @OnClick(R.id.fabCheckIn)
    fun checkIn() {
        if (trackerConfig.checkInUsingWebView) {
            startActivity(Intent(this, CheckinWebViewActivity::class.java))
            fabMenu.close(true)
        } else {
            trackerService.newExtData(ExtDataFactory.create(ExtendedDataType.WAYPOINT,
                    ResourceHelper.getStringResource(R.string.event_check_in)))
            UiHelper.makeToast(R.string.controller_event_sent)
            fabMenu.close(true)
        }
    }

    @OnClick(R.id.fabSos)
    fun sendSos() {
        // The SOS event goes to the service with the extra true argument, and an SMS also goes out
        // through smsSender. Both are followed by a toast.
        trackerService.newExtData(
                ExtDataFactory.create(ExtendedDataType.SOS, ResourceHelper.getStringResource(R.string.event_sos)), true)
                smsSender.sendSos(this)
                UiHelper.makeToast(R.string.controller_event_sent)
                fabMenu.close(true)
    }

    @OnClick(R.id.installUpdate)
    fun installUpdate() {
        Flavor.installUpdate(applicationContext, trackerConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupFirebase()

        // Dagger injection comes before super.onCreate, so the injected fields are ready before
        // any fragment or lifecycle code uses them.
        AndroidInjection.inject(this)

        // savedInstanceState is not passed on, so the framework restores no fragments, and the
        // injected fragments are attached fresh.
        super.onCreate(null)
        setContentView(R.layout.activity_main)

        requestedOrientation = ScreenHelper.getOrientationForScreen()

        // Binding must follow setContentView, because the bound views and resource values exist
        // only after the layout is inflated.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        setVersion()

        initToolbar()
        initFabMenu()

        // The callback runs at once when logged in, and otherwise later on the main thread. If
        // limited ad tracking is on, or the id check throws, migration, binding and panel setup do
        // not run during this onCreate.
        ensureAdvertisingIdEnabled {
            checkIfEarlierVersionPreferencesExistAndMigrate()
            bindTrackerServiceOrSwitchToFragment()
            initSlidingLayout()
        }
    }

    /**
     * Wraps the base context with ScalingHelper before the activity uses it, so resources read
     * from this context follow its scaling.
     */
    override fun attachBaseContext(baseContext: Context) {
        super.attachBaseContext(ScalingHelper.overrideSystemScaling(baseContext))
    }

    private fun setVersion() {
        // The title is formatted as "<app name> v<versionName>" from the installed package info.
        val versionName = applicationContext.packageManager.getPackageInfo(packageName, 0).versionName
        txtToolbarLayout.text = MessageFormat.format("{0} v{1}", resources.getString(R.string.app_name), versionName)
    }

    /**
     * Each request code is dispatched to its own handling. permissionAskFinishedFor is then called
     * for every code, including ones not matched here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ineTrackerLogger.logI("MAIN_ACTIVITY", "onRequestPermissionResult - requestCode: $requestCode; permissions: ${permissions.joinToString()}; grantResults: ${grantResults.joinToString()}")
        when (requestCode) {
            // Location permissions
            PermissionManager.LOCATION_PERMISSIONS_REQUEST_CODE -> {
                askForPermissionFragment.afterPermissionAsked()

                // Collection resumes and the FAB and collapsed panel come back only when all
                // location permissions are granted and the user has not stopped tracking.
                if (permissionManager.areAllLocationPermissionsGranted && !trackerConfig.userStoppedTracking) {
                    trackerService.resumeLocationCollection()
                    showFabMenu(true)
                    showCollapsedSlidingUpPanel()
                }
            }
            // Accounts permission for the welcome screen sign-in
            PermissionManager.ACCOUNT_PERMISSIONS_REQUEST_CODE -> {
                if (permissionManager.isAccountsPermissionGranted()) {
                    welcomeFragment.doGoogleSignIn()
                } else {
                    welcomeFragment.accountsPermissionDenied()
                }
            }
            // SMS permission for sending SOS
            PermissionManager.SOS_PERMISSIONS_REQUEST_CODE_BEFORE_SEND -> {
                if (permissionManager.isSendSmsPermissionGranted()) {
                    smsSender.sendSos(this)
                } else {
                    ineTrackerLogger.logW("MAIN_ACTIVITY", "SEND_SMS permission denied!")
                }
            }
        }

        permissionManager.permissionAskFinishedFor(requestCode)
    }

    /**
     * The service is unbound in onPause, so each resume runs the advertising-id gate and the
     * bind-or-switch step again.
     */
    override fun onResume() {
        super.onResume()
        ensureAdvertisingIdEnabled {
            bindTrackerServiceOrSwitchToFragment()
        }

    }

    /**
     * Logged-in users get the bound service. Everyone else gets the welcome screen if the flavor
     * shows login, or the pairing screen if it does not.
     */
    private fun bindTrackerServiceOrSwitchToFragment() {
        if (IneTrackSharedPreferenceManager.instance.isLoggedIn) {
            initAndBindService()
        } else if (Flavor.showLogin) {
            switchToFragment(welcomeFragment, true)
        } else {
            switchToFragment(pairingFragment, true)
        }
    }

    fun initAndBindService() {
        // Returns early only after a connection has been made; a bind that is still pending does
        // not set the flag.
        if (trackerServiceBound) {
            return
        }

        // The SMS permission request does not block here; binding goes on whether or not it is
        // granted.
        if (trackerConfig.sosSmsSendEnabled && !permissionManager.isSendSmsPermissionGranted()) {
            permissionManager.askForSendSmsPermission(this)
        }

        Flavor.applyBatteryOptimizationsForFlavor(applicationContext)

        // The server setup and the service start run inside the auto-pair callback. The port is
        // always overwritten from Flavor, while the two addresses are filled only when empty, so
        // addresses already set are kept.
        tryAutoPairBasedOnNativeId.execute {
            trackerConfig.serverPort = Flavor.gatewayPort
            if (trackerConfig.serverAddress.isEmpty()) trackerConfig.serverAddress = Flavor.serverAddress
            if (trackerConfig.apiServerAddress.isEmpty()) trackerConfig.apiServerAddress = Flavor.apiAddress
            // The executor gets the API address only after the empty-check above, so it never
            // receives an address the fallback would have replaced.
            AndroidCommandExecutor.instance.setServerAddress(trackerConfig.apiServerAddress)
            val intent = Intent(this@MainActivity, TrackerService::class.java)
            // The service is started as a foreground service before it is bound. A started service
            // keeps running after onPause unbinds it.
            startForegroundService(intent)
            bindService(intent, mConnection, Context.BIND_AUTO_CREATE)

        }
    }

    /**
     * Logged-in users skip the check, and the callback runs at once on the calling thread.
     * Otherwise the callback runs only if limited ad tracking is off; if it is on, the ask-for-id
     * screen replaces the UI.
     */
    private fun ensureAdvertisingIdEnabled(callback: () -> Unit) {
        if (IneTrackSharedPreferenceManager.instance.isLoggedIn) {
            callback()
            return
        }
        checkAdvertisingId { advertisingIdInfo ->
            if (advertisingIdInfo.isLimitAdTrackingEnabled) {

                mainThreadHandler.post {
                    // This guard stops the fragment being switched in twice when the checks from
                    // onCreate and onResume both report limited tracking.
                    if (!FragmentUtils.isFragmentActive(askForAdvIdFragment)) {
                        switchToFragment(askForAdvIdFragment, true)
                        hideFabMenu(true)
                        hideSlidingUpPanel()
                    }
                }
            } else {
                // checkAdvertisingId calls back on its own worker thread, so both paths are posted
                // to the main looper before they touch fragments or the service.
                mainThreadHandler.post {
                    callback()
                }
            }
        }
    }

    /**
     * Each call starts a new thread, because getAdvertisingIdInfo blocks and may not be called on
     * the main thread. The callback runs on that worker thread.
     */
    private fun checkAdvertisingId(callback: (AdvertisingIdClient.Info) -> Unit) {
        Thread {
            try {
                val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)

                // Writes the raw advertising id to the log on every check.
                ineTrackerLogger.logI("PAIRING", "Adv id: " + advertisingIdInfo.id)

                callback(advertisingIdInfo)
            } catch (e: Exception) {
                // Logged only: a throw here would kill the app. The next resume checks again.
                ineTrackerLogger.logE("PAIRING", "Could not check AD ID", e)
            }
        }.start()

    }

    /**
     * Runs only when the old preference file holds the nativeId key. It copies the account,
     * start-on-boot (default true), native id and user-stopped (default false), marks the user
     * logged in, and then clears the old file so the migration runs only once.
     */
    private fun checkIfEarlierVersionPreferencesExistAndMigrate() {
        try {
            val sharedPreferences = applicationContext.getSharedPreferences("simpleclientlib.db", Context.MODE_PRIVATE)
            val versionName = sharedPreferences.getString(VERSION_PREF_KEY, "")
            if (sharedPreferences.contains(NATIVE_ID_PREF_KEY)) {
                ineTrackerLogger.logI("MAIN_ACTIVITY", "nativeId found in old version ($versionName) of shared preferences. Starting to migrate.")
                //Migrate needed parts from old shared prefs
                IneTrackSharedPreferenceManager.instance.setStringPreference(Constants.Preferences.loggedInUserAccount, sharedPreferences.getString(Constants.Preferences.loggedInUserAccount, ""))
                IneTrackSharedPreferenceManager.instance.setStartOnBoot(sharedPreferences.getBoolean("startOnBoot", true))

                // If the key exists but its string is null, a fixed marker string is stored
                // instead of null.
                trackerConfig.nativeId = sharedPreferences.getString(NATIVE_ID_PREF_KEY, null) ?: "ErrorNoNativeId"
                trackerConfig.userStoppedTracking = sharedPreferences.getBoolean("userStopped", false)

                // Setting the user as logged in here means that
                // bindTrackerServiceOrSwitchToFragment, which runs next in the same callback,
                // binds the service instead of showing welcome or pairing.
                IneTrackSharedPreferenceManager.instance.setLoggedIn(true)

                //Delete old
                sharedPreferences.edit().clear().apply()
            }
        } catch (e: Exception) {
            ineTrackerLogger.logE("MAIN_ACTIVITY", "Error while trying to migrate from older version. Exception: " + e.message, e)
        }

    }

    /**
     * If the user is not logged in yet, this retries every 300 ms until login is true; after three
     * retries, 900 ms have passed. The Handler uses the calling thread's looper, which is the main
     * thread when called from onServiceConnected.
     */
    private fun switchToControllerFragment() {
        if (IneTrackSharedPreferenceManager.instance.isLoggedIn) {
            controllerFragment.trackerService = trackerService
            historyFragment.trackerService = trackerService

            switchToFragment(controllerFragment, true)
            showHistoryFragment()
        } else {
            Handler().postDelayed({
                switchToControllerFragment()
            }, 300)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending permission-ask state is reset on every pause, before the service is unbound.
        permissionManager.resetPermissionAskProcesses()
        try {
            if (trackerServiceBound) {
                unbindService(mConnection)
                trackerServiceBound = false
            }
        } catch (e: IllegalArgumentException) {
            // unbindService throws IllegalArgumentException when the connection is not registered;
            // that is caught and logged here.
            Logger.get().logE("Failed to unbind service: it's not bound.", e.cause ?: e)
        }

    }

    /**
     * The checks run in order. Login screens return to welcome. Pairing returns to welcome when
     * the flavor has login. An expanded panel on a phone collapses. A back stack of one or two
     * entries, or a visible history, sends the task to the background instead of finishing.
     * Anything else takes the default back behaviour.
     */
    override fun onBackPressed() {
        if ((loginFragment?.active == true) || (firstLoginFragment?.active == true)) {
            switchToFragment(welcomeFragment, true)
        } else if ((pairingFragment?.active == true) && Flavor.showLogin) {
            switchToFragment(welcomeFragment, true)
        } else if (isHistoryExpanded && !ScreenHelper.isTablet()) {
            showCollapsedSlidingUpPanel()
        } else if (supportFragmentManager.backStackEntryCount == 1 || supportFragmentManager.backStackEntryCount == 2 || (historyFragment?.isVisible == true)) {
            moveTaskToBack(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Google sign-in result goes to googleAuthenticator. An OK result from the preferences
        // screen returns to the welcome fragment.
        if (requestCode == GoogleAuthenticator.RC_ID_TOKEN) {
            googleAuthenticator.handleResult(data!!)
        } else if (requestCode == Constants.RequestCodes.PREFS_SCREEN && resultCode == Activity.RESULT_OK) {
            switchToFragment(welcomeFragment, true)
        }
    }

    fun toggleToolbar(enabled: Boolean) {
        toolbar.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun showCollapsedSlidingUpPanel() {
        if (slidingLayout != null) {
            slidingLayout!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    fun hideSlidingUpPanel() {
        if (slidingLayout != null) {
            slidingLayout!!.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        }
    }

    /**
     * Bounces the panel content and the FAB menu together, with the same duration, as a hint that
     * the history can be pulled up.
     */
    fun showHistoryHint() {
        AnimationUtils.bounce(slidingUpContent, bounceAnimationDuration)
        AnimationUtils.bounce(fabMenu, bounceAnimationDuration)
    }

    fun enableSlidingUpPanelTouch() {
        if (slidingLayout != null) {
            slidingLayout!!.isTouchEnabled = true
        }

    }

    fun disableSlidingUpPanelTouch() {
        if (slidingLayout != null) {
            slidingLayout!!.isTouchEnabled = false
        }
    }

    /**
     * Runs only when the flavor shows the sliding panel or the device is a tablet. History goes
     * into the map area on tablets and into the sliding content on phones.
     */
    fun showHistoryFragment() {
        if (Flavor.showSlidingPanel || ScreenHelper.isTablet()) {
            val containerViewId = if (ScreenHelper.isTablet()) {
                R.id.layoutMainActivityMapContent
            } else {
                R.id.layoutMainActivitySlidingUpContent
            }
            switchToFragment(historyFragment, containerViewId, false)
        }
    }

    fun showMapContainer() {
        // The cast needs the container to sit in a LinearLayout. A weight of 1.25 gives it a share
        // of the row, and hideMapContainer sets 0 to take that share away.
        val layoutParams = tabletMapContainer?.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 1.25f
        tabletMapContainer?.layoutParams = layoutParams
        showFabMenu(true)
    }

    fun hideMapContainer() {
        val layoutParams = tabletMapContainer?.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 0.0f
        tabletMapContainer?.layoutParams = layoutParams
        hideFabMenu(false)
    }

    /**
     * Does nothing if the flavor hides the FAB or it is already visible, so calling it again does
     * not restart the fade.
     */
    fun showFabMenu(animated: Boolean) {
        if (Flavor.showFab && fabMenu.visibility != View.VISIBLE) {
            if (animated) {
                AnimationUtils.fade(fabMenu, AnimationUtils.Fade.IN, AnimationUtils.Direction.FROM_BOTTOM, fabAnimationDuration)
            } else {
                fabMenu.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Without animation the menu becomes INVISIBLE, so it keeps its layout space, unlike the GONE
     * set in initFabMenu.
     */
    fun hideFabMenu(animated: Boolean) {
        if (animated) {
            AnimationUtils.fade(fabMenu, AnimationUtils.Fade.OUT, AnimationUtils.Direction.TO_BOTTOM, fabAnimationDuration)
        } else {
            fabMenu.visibility = View.INVISIBLE
        }
    }

    fun enableFabMenu(animated: Boolean) {
        // Returns early if the menu already has the enabled color, so repeated calls do not replay
        // the color animation.
        if (fabMenu.menuButtonColorNormal == ResourceHelper.getColorResource(R.color.fab_menu)) {
            return
        }
        if (animated) {
            // The color animation is stepped from the disabled color to the enabled one, and each
            // step is applied on the UI thread. The pressed color below is set at once, even while
            // this animation runs.
            AnimationUtils.animateColor(ResourceHelper.getColorResource(R.color.fab_menu_disabled),
                    ResourceHelper.getColorResource(R.color.fab_menu), ResourceHelper.getInteger(R.integer.default_animation_duration)) { color -> runOnUiThread { fabMenu.menuButtonColorNormal = color } }
        } else {
            fabMenu.menuButtonColorNormal = ResourceHelper.getColorResource(R.color.fab_menu)
        }
        fabMenu.setMenuButtonColorPressed(ResourceHelper.getColorResource(R.color.fab_menu_pressed))
    }

    fun disableFabMenu(animated: Boolean) {
        // The work is posted to the view, so this can be called from any thread and runs on the UI
        // thread.
        fabMenu.post {
            if (fabMenu.menuButtonColorNormal == ResourceHelper.getColorResource(R.color.fab_menu_disabled)) {
                return@post
            }
            if (animated) {
                AnimationUtils.animateColor(ResourceHelper.getColorResource(R.color.fab_menu), ResourceHelper.getColorResource(R.color.fab_menu_disabled), ResourceHelper.getInteger(R.integer.default_animation_duration))
                { color -> runOnUiThread { fabMenu.menuButtonColorNormal = color } }
            } else {
                fabMenu.menuButtonColorNormal = ResourceHelper.getColorResource(R.color.fab_menu_disabled)
            }
            fabMenu.setMenuButtonColorPressed(ResourceHelper.getColorResource(R.color.fab_menu_disabled_pressed))
        }
    }

    private fun initToolbar() {
        if (!Flavor.showSettings) {
            settingsButton.visibility = View.GONE
        }
    }

    private fun initFabMenu() {
        if (!Flavor.showFab) {
            fabMenu.visibility = View.GONE
        }
        // When the menu is closed and the tracker state is suspended, a toast is shown and the
        // menu stays closed. Otherwise each tap toggles the menu.
        fabMenu.setOnMenuButtonClickListener { view ->
            if (!fabMenu.isOpened) {
                if (trackerService.state.isSuspended) {
                    UiHelper.makeToast(R.string.error_events_disabled)
                    return@setOnMenuButtonClickListener
                }
                fabMenu.open(true)
            } else {
                fabMenu.close(true)
            }
        }
    }

    private fun initSlidingLayout() {
        if (slidingLayout == null) {
            ineTrackerLogger.logI("MAIN_ACTIVITY", "Slide layout will be not initialized")
            return
        }
        // A panel height of 0 keeps the panel in the layout but leaves nothing visible while it is
        // collapsed.
        if (!Flavor.showSlidingPanel) {
            slidingLayout?.setPanelHeight(0)
        }
        // An anchor point of 1.0 puts the anchor at the fully expanded position.
        slidingLayout?.setAnchorPoint(1.0f)
        slidingLayout?.isTouchEnabled = true

        slidingLayout?.setFadeOnClickListener {
            showCollapsedSlidingUpPanel()
        }
        slidingLayout?.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            // The FAB is shown only while the panel is collapsed and hidden in any other state.
            // History is told only about the EXPANDED and COLLAPSED states.
            override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
                if (fabMenu.visibility == View.VISIBLE && newState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    hideFabMenu(true)
                } else if (fabMenu.visibility != View.VISIBLE && newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    showFabMenu(true)
                }

                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    historyFragment?.onHistoryExpanded()
                }
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    historyFragment?.onHistoryCollapsed()
                }
            }

            override fun onPanelSlide(panel: View, slideOffset: Float) {

            }
        })
    }

    fun showUpdateButton(show: Boolean) {
        // The visibility change is posted to the button so it can be called off the main thread.
        // INVISIBLE keeps the button's layout space.
        installUpdateButton.post { installUpdateButton.visibility = if (show) View.VISIBLE else View.INVISIBLE }
    }

    private fun setupFirebase() {}

    companion object {

        private const val VERSION_PREF_KEY = "version_pref"
        private const val NATIVE_ID_PREF_KEY = "nativeId"
    }
}
