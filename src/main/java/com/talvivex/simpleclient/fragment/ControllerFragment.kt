/*
 * Drives the tracker's main control screen, which holds an on/off switch, a three-part
 * GPS/network/connection indicator, an inline message bar, an SOS swipe button and optional action
 * buttons. On resume the fragment registers as a status handler of the tracker service and removes
 * itself on pause. Each status change stores the latest status and, unless a staged requirement
 * check is running, redraws the indicator, the switch and the message. On first load with tracking
 * not suspended, the staged check shows loading texts and fills the indicator one part at a time,
 * with the switch disabled until it ends. Switch flips are delayed and then passed to the service
 * as resume or suspend calls.
 */
package com.talvivex.simpleclient.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat

import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick

import com.github.clans.fab.FloatingActionMenu
import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.simpleclient.ui.CircularFeedback
import com.talvivex.simpleclient.ui.CircularFeedback.FeedbackType
import com.talvivex.simpleclient.ui.CircularFeedback.FeedbackType.CONNECTION
import com.talvivex.simpleclient.ui.CircularFeedback.FeedbackType.DEFAULT
import com.talvivex.simpleclient.ui.CircularFeedback.FeedbackType.GPS
import com.talvivex.simpleclient.ui.CircularFeedback.FeedbackType.NETWORK
import com.talvivex.simpleclient.ui.InlineMessage
import com.talvivex.simpleclient.ui.swipebtn.OnActiveListener
import com.talvivex.simpleclient.ui.swipebtn.SwipeButton
import com.talvivex.simpleclient.util.AnimationUtils
import com.talvivex.simpleclient.util.AnimationUtils.Direction.FROM_BOTTOM
import com.talvivex.simpleclient.util.AnimationUtils.Direction.TO_BOTTOM
import com.talvivex.simpleclient.util.AnimationUtils.Fade.IN
import com.talvivex.simpleclient.util.AnimationUtils.Fade.OUT
import com.talvivex.simpleclient.util.FabHelper
import com.talvivex.simpleclient.util.FragmentUtils
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.simpleclient.util.ScreenHelper
import com.talvivex.tracker.TrackerServiceInterface
import com.talvivex.tracker.TrackerServiceStatusHandler
import com.talvivex.tracker.TurnOnValues
import com.talvivex.tracker.autoprivate.AutoPrivateService
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.requirementchecker.FeedbackDetails
import com.talvivex.tracker.requirementchecker.FeedbackValue
import com.talvivex.tracker.requirementchecker.RequirementChecker
import com.talvivex.tracker.state.TrackerServiceStatus
import com.talvivex.tracker.util.PermissionManager
import com.squareup.picasso.Picasso

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected as a singleton, so flags such as uiLoaded and latestStatus outlive a single view.
 */
@Singleton
class ControllerFragment @Inject constructor(
    private val autoPrivateService: AutoPrivateService,
    private val ineTrackerLogger: IneTrackerLogger,
    private val trackerConfig: TrackerConfig,
    private val requirementChecker: RequirementChecker,
    private val askForPermissionFragment: AskForPermissionFragment,
    private val fixAccuracyFragment: FixAccuracyFragment,
    private val permissionManager: PermissionManager
) : BaseFragment(), TrackerServiceStatusHandler {

    override fun getLayoutId() = R.layout.fragment_controller
    private var fabMenu: FloatingActionMenu? = null

    @BindInt(R.integer.fab_animation_duration) @JvmField
    var fabAnimationDuration: Int = 0

    @BindInt(R.integer.requirement_check_delay) @JvmField
    var requirementCheckDelay: Int = 0

    @BindView(R.id.switchOnOff)
    lateinit var onOffSwitch: SwitchCompat

    @BindString(R.string.loading_checking_gps)
    lateinit var checkingGps: String

    @BindString(R.string.loading_checking_network)
    lateinit var checkingNetwork: String

    @BindString(R.string.loading_checking_connection)
    lateinit var checkingConnection: String

    @BindView(R.id.layoutCircularFeedback)
    lateinit var circularFeedback: CircularFeedback

    @BindView(R.id.actionButtons)
    lateinit var actionButtonsView: LinearLayout

    @BindView(R.id.sendSosSwipeBtn)
    lateinit var sendSosSwipeBtn: SwipeButton

    @BindView(R.id.layoutInlineMessage)
    lateinit var inlineMessage: InlineMessage

    @BindView(R.id.frameLayout)
    lateinit var frameLayout: FrameLayout

    @BindView(R.id.holidayImageView)
    lateinit var holidayImageView: ImageView

    /**
     * Never assigned in this class, so it must be set from outside before onResume. While it is
     * null, onResume neither registers for status updates nor builds the UI.
     */
    var trackerService: TrackerServiceInterface? = null

    /**
     * Null until onResume or onStatusChange supplies a status. The tooltips, showInlineMessage,
     * syncOnOffSwitch and the action-button visibility all read it.
     */
    private var latestStatus: TrackerServiceStatus? = null
    /**
     * While true, onStatusChange stores each new status but does not redraw, so the staged
     * indicator is not overwritten mid-check.
     */
    private var isCheckingRequirements: Boolean = false
    /**
     * Set once the indicator is first shown. updateUi draws nothing before that. Since the
     * instance is a singleton, later initUi calls take the already-loaded branch and skip the
     * staged check.
     */
    private var uiLoaded: Boolean = false
    /**
     * Names the stage that the next run of checkRequirement will execute. It advances GPS,
     * NETWORK, CONNECTION, then DEFAULT.
     */
    private var currentlyChecking: FeedbackType? = null
    private var wasInForcePrivateMode: Boolean = false

    /**
     * Nullable because onCreate builds it, and the runnable posts itself again on each stage.
     */
    private var checkRequirement: Runnable? = null

    /**
     * The active check keeps repeated triggers, from the message bar or the switch, from stacking
     * a second permission screen.
     */
    private val askForLocationPermissionAction = Runnable {
        if (!FragmentUtils.isFragmentActive(askForPermissionFragment)) {
            mainActivity.switchToFragment(askForPermissionFragment, true)
            mainActivity.hideFabMenu(true)
            mainActivity.hideSlidingUpPanel()
        }
    }

    private val fixAccuracyAction = Runnable {
        if (!FragmentUtils.isFragmentActive(fixAccuracyFragment)) {
            // Hands the same service reference to the accuracy screen before it is shown.
            fixAccuracyFragment.trackerService = this@ControllerFragment.trackerService
            mainActivity.switchToFragment(fixAccuracyFragment, false)
            mainActivity.hideFabMenu(true)
            mainActivity.hideSlidingUpPanel()
        }
    }

    private val openBatterySettingsAction = Runnable {
        val intent = Intent()
        intent.action = Settings.ACTION_BATTERY_SAVER_SETTINGS
        startActivity(intent)
    }

    /**
     * True while a delayed connection-cause lookup from the connection tooltip is pending.
     */
    private var isCheckingConnection = false

    @OnClick(R.id.btnGpsTooltip)
    fun showGpsTooltip() {
        // Tooltips do nothing while an error message occupies the bar.
        if (!inlineMessage.isErrorShown)
            inlineMessage.showMessageWithAction(requirementChecker.getGpsStatusCause(latestStatus))
    }

    @OnClick(R.id.btnNetworkTooltip)
    fun showNetworkTooltip() {
        if (!inlineMessage.isErrorShown)
            inlineMessage.showMessageWithAction(requirementChecker.getNetworkStatusCause(latestStatus))
    }

    @OnClick(R.id.btnConnectionTooltip)
    fun showConnectionTooltip() {
        if (inlineMessage.isErrorShown) {
            return
        }

        // A lookup starts when the connection is NO_GO, or CHECKING with no lookup pending. Any
        // other case shows CONNECTION_LIVE. For example, CHECKING with isCheckingConnection
        // already true falls to that branch.
        if ((!isCheckingConnection && requirementChecker.getConnectionStatus(latestStatus) == FeedbackValue.CHECKING)
            || requirementChecker.getConnectionStatus(latestStatus) == FeedbackValue.NO_GO
        ) {
            isCheckingConnection = true

            inlineMessage.showMessageWithLoading(checkingConnection)
            // Waits requirementCheckDelay ms before asking for the cause, while the loading text
            // stays visible.
            inlineMessage.postDelayed({
                // The cause arrives through a callback, so the message is posted back to the UI
                // thread. isCheckingConnection is cleared there, so the CHECKING case cannot start a
                // second lookup while one is pending; a fragment left meanwhile only clears it.
                requirementChecker.getConnectionStatusCause(latestStatus) { connectionStatus ->
                    activity?.runOnUiThread {
                        inlineMessage.showMessageWithAction(connectionStatus)
                        isCheckingConnection = false
                    } ?: run { isCheckingConnection = false }
                }
            }, requirementCheckDelay.toLong())
        } else {
            inlineMessage.showMessageWithAction(FeedbackDetails.CONNECTION_LIVE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Steps through the GPS, network and connection checks one after another
        checkRequirement = Runnable {
            when (currentlyChecking) {
                // The first stage only shows the GPS loading text. Each stage posts the next one
                // before advancing currentlyChecking, which is safe because the post runs later on
                // the same thread.
                GPS -> {
                    inlineMessage.showMessageWithLoading(checkingGps)
                    inlineMessage.postDelayed(checkRequirement, requirementCheckDelay.toLong())
                    currentlyChecking = NETWORK
                }
                // Each stage draws the result of the previous one while showing the next loading
                // text. With a delay of d ms, the GPS result appears at d, the network result at
                // 2d and the connection result at 3d.
                NETWORK -> {
                    val gpsStatus = requirementChecker.getGpsStatus(latestStatus)
                    fixAccuracyFragment.setState(gpsStatus)
                    circularFeedback.updateState(GPS, gpsStatus)
                    inlineMessage.updateLoadingMessage(checkingNetwork)
                    inlineMessage.postDelayed(checkRequirement, requirementCheckDelay.toLong())
                    currentlyChecking = CONNECTION
                }
                CONNECTION -> {
                    circularFeedback.updateState(NETWORK, requirementChecker.getNetworkStatus(latestStatus))
                    inlineMessage.updateLoadingMessage(checkingConnection)
                    inlineMessage.postDelayed(checkRequirement, requirementCheckDelay.toLong())
                    currentlyChecking = DEFAULT
                }
                else -> {
                    circularFeedback.updateState(CONNECTION, requirementChecker.getConnectionStatus(latestStatus))
                    inlineMessage.hide()
                    isCheckingRequirements = false
                    onOffSwitch.isEnabled = true
                    showInlineMessage()
                    // The history hint follows 2750 ms later, only in flavors with the sliding
                    // panel and only until the panel is learned. The activity type is checked
                    // again because the fragment may no longer be attached by then.
                    if (Flavor.showSlidingPanel && !IneTrackSharedPreferenceManager.instance.isSlidingUpPanelLearned) {
                        inlineMessage.postDelayed({
                            if (activity is MainActivity) mainActivity.showHistoryHint()
                        }, 2750L)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity.toggleToolbar(true)
        if (ScreenHelper.isTablet()) mainActivity.showMapContainer()

        initFABMenu()
        // Runs before initUi installs the change listener on this view's switch, so setting the
        // state here sends nothing to the service.
        syncOnOffSwitch()
        // A new view is laid out for the normal mode, so force-private mode is applied to it anew.
        wasInForcePrivateMode = false
        inlineMessage.setAskForLocationPermissionAction(askForLocationPermissionAction)
        inlineMessage.setFixAccuracyAction(fixAccuracyAction)
        inlineMessage.setOpenBatterySettings(openBatterySettingsAction)

        // Flavors without the sliding panel drop the frame's padding.
        if (!Flavor.showSlidingPanel) frameLayout.setPadding(0, 0, 0, 0)

        sendSosSwipeBtn.setOnActiveListener(object : OnActiveListener {
            override fun onActive() {
                mainActivity.sendSos()
                // Toggle the swipe button back after a short delay
                val mHandler = Handler(Looper.getMainLooper())
                // After 2000 ms on the main thread, the swipe button is toggled back so another
                // SOS can be sent.
                mHandler.postDelayed({ sendSosSwipeBtn.toggleState() }, 2000)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume so status updates are applied again even if an earlier staged
        // check did not finish. initUi sets it again when it starts a new check.
        isCheckingRequirements = false
        if (trackerService != null) {
            latestStatus = trackerService?.state
            // Registered under the class name, which is the same key onPause removes.
            trackerService?.addStatusHandler(myClassName, this)
            initUi()
        }
        inlineMessage.hideIfTimedOut()
    }

    override fun onPause() {
        super.onPause()
        trackerService?.removeStatusHandler(myClassName)
    }

    override fun onDestroy() {
        super.onDestroy()
        fabMenu?.let {
            AnimationUtils.fade(it, OUT, TO_BOTTOM, fabAnimationDuration)
        }
    }

    /**
     * A RuntimeException from the update is caught and logged, so a failing redraw does not
     * propagate into the service's callback.
     */
    override fun onStatusChange(status: TrackerServiceStatus, stateField: String) {
        try {
            latestStatus = status
            // The update button tracks every status, even while a staged check suppresses the
            // redraw.
            mainActivity.showUpdateButton(latestStatus?.updateNeeded == true)
            when {
                isCheckingRequirements -> return
                else -> updateUi(status, false)
            }
        } catch (e: RuntimeException) {
            ineTrackerLogger.logE(COMPONENT, "Could not update UI", e)
        }
    }

    private fun checkRequirements() {
        // Starts at the GPS stage and queues it on the message bar's view.
        currentlyChecking = GPS
        inlineMessage.post(checkRequirement)
    }

    private fun initUi() {
        when {
            // Already loaded, so the indicator is only shown again and the buttons refreshed. The
            // status parts update on the next status change.
            uiLoaded -> {
                circularFeedback.show(false)
                updateActionButtonVisibility()
            }
            // With tracking suspended there is nothing to check, so the indicator is drawn at once
            // with every part in CHECKING.
            latestStatus != null && latestStatus!!.isSuspended -> {
                uiLoaded = true
                circularFeedback.show()
                updateUi(latestStatus, true)
            }
            else -> {
                // On first load the switch is blocked and, after 500 ms, uiLoaded is set before
                // updateUi, which would otherwise return early. The staged check follows 250 ms
                // later.
                isCheckingRequirements = true
                onOffSwitch.isEnabled = false

                circularFeedback.postDelayed({
                    uiLoaded = true
                    updateUi(latestStatus, true)
                    circularFeedback.show()
                    circularFeedback.postDelayed({
                        checkRequirements()
                    }, 250)
                }, 500)
            }
        }

        // Every change disables the switch until handleOnOffChanged runs 230 ms later and
        // re-enables it. syncOnOffSwitch only mirrors the service's state, so a change that
        // already matches it is not acted on.
        onOffSwitch.setOnCheckedChangeListener { _, isChecked ->
            run {
                // With no service the state is null, so only a change to checked is acted on. With
                // a running service, a change to checked is ignored.
                if (isChecked == (trackerService?.state?.isSuspended == false)) return@setOnCheckedChangeListener
                onOffSwitch.isEnabled = false
                onOffSwitch.postDelayed({ handleOnOffChanged(isChecked) }, 230)
            }
        }
        updateViewForForcePrivateMode()
    }

    /**
     * Turning on opens the permission screen when location permissions are missing and still asks
     * the service to resume. Either way the switch is re-enabled afterwards.
     */
    private fun handleOnOffChanged(isChecked: Boolean) {
        if (isChecked) {
            if (!permissionManager.areAllLocationPermissionsGranted) askForLocationPermissionAction.run()
            trackerService?.resumeLocationCollection()
        } else {
            trackerService?.suspendLocationCollection(TurnOnValues.USER_OFF)
        }
        updateActionButtonVisibility()
        onOffSwitch.isEnabled = true
    }

    private fun isInForcePrivateMode(): Boolean {
        return autoPrivateService.isForcePrivateActive()
    }

    /**
     * A null status takes the active branch and asks the checker for each value. A suspended
     * status shows every part as CHECKING and disables the FAB menu, passing false only for the
     * initial state.
     */
    private fun updateUi(status: TrackerServiceStatus?, isInitialState: Boolean) {
        if (!uiLoaded) {
            return
        }

        val gpsStatus: FeedbackValue
        val networkStatus: FeedbackValue
        val connectionStatus: FeedbackValue
        if (status == null || !status.isSuspended) {
            gpsStatus = requirementChecker.getGpsStatus(status)
            networkStatus = requirementChecker.getNetworkStatus(status)
            connectionStatus = requirementChecker.getConnectionStatus(status)
            mainActivity.enableFabMenu(true)
        } else {
            gpsStatus = FeedbackValue.CHECKING
            networkStatus = FeedbackValue.CHECKING
            connectionStatus = FeedbackValue.CHECKING
            mainActivity.disableFabMenu(!isInitialState)
        }

        fixAccuracyFragment.setState(gpsStatus)
        // Indicator, switch and message updates are queued on the indicator's view instead of run
        // inline.
        circularFeedback.post {
            circularFeedback.updateState(GPS, gpsStatus)
            circularFeedback.updateState(NETWORK, networkStatus)
            circularFeedback.updateState(CONNECTION, connectionStatus)
            syncOnOffSwitch()
            showInlineMessage()
        }

        updateViewForForcePrivateMode()

        updateActionButtonVisibility()
    }

    private fun updateActionButtonVisibility() {
        // The && binds first, so the buttons are hidden when the flavor has none or the status is
        // suspended. A null status leaves them visible.
        if (!Flavor.showActionButtons || latestStatus != null && latestStatus!!.isSuspended) actionButtonsView.visibility = View.INVISIBLE
        else actionButtonsView.visibility = View.VISIBLE
    }

    private fun updateViewForForcePrivateMode() {
        // Nothing changes unless force-private mode flipped since the last call. Because the flag
        // starts false for each view, a view that never enters the mode stays as laid out.
        if (isInForcePrivateMode() != wasInForcePrivateMode) {
            // The mode is read again here and for the branch, so the flag stores what this call
            // applies.
            wasInForcePrivateMode = isInForcePrivateMode()
            if (isInForcePrivateMode()) {
                circularFeedback.post { circularFeedback.visibility = View.INVISIBLE }
                holidayImageView.post {
                    holidayImageView.visibility = View.VISIBLE
                    // Loads the configured image into the view, scaled to fit its bounds.
                    Picasso.get().load(trackerConfig.forcePrivateImageUrl)
                        .fit().into(holidayImageView)
                }
            } else {
                circularFeedback.post { circularFeedback.visibility = View.VISIBLE }
                holidayImageView.post { holidayImageView.visibility = View.INVISIBLE }
            }
        }
    }

    /**
     * Skipped in flavors without a FAB. Otherwise the activity's menu closes on outside touches
     * and fades in after twice the animation duration, so a 300 ms duration starts the fade at 600
     * ms.
     */
    private fun initFABMenu() {
        if (!Flavor.showFab) {
            return
        }
        fabMenu = mainActivity.fabMenu
        fabMenu!!.setClosedOnTouchOutside(true)

        FabHelper.setCustomFabMenuIconAnim(fabMenu!!)

        fabMenu!!.postDelayed({
            AnimationUtils.fade(fabMenu!!, IN, FROM_BOTTOM, fabAnimationDuration)
        }, (fabAnimationDuration * 2).toLong())
    }

    private fun syncOnOffSwitch() {
        // Without a status the switch keeps its current state.
        val status = latestStatus ?: return
        onOffSwitch.isChecked = !status.isSuspended
    }

    /**
     * Requires latestStatus to be non-null. Messages are chosen by priority: turned off, GPS NO_GO
     * or RISK, network NO_GO, connection NO_GO, then all OK. For example, GPS at RISK with network
     * NO_GO shows the GPS cause. The connection cause arrives through a callback and is shown on
     * the UI thread. ALL_OK is not shown again while already visible.
     */
    private fun showInlineMessage() {
        when {
            latestStatus!!.isSuspended -> inlineMessage.showMessageWithAction(FeedbackDetails.TURNED_OFF)
            requirementChecker.getGpsStatus(latestStatus) == FeedbackValue.NO_GO -> inlineMessage.showMessageWithAction(requirementChecker.getGpsStatusCause(latestStatus))
            requirementChecker.getGpsStatus(latestStatus) == FeedbackValue.RISK -> inlineMessage.showMessageWithAction(requirementChecker.getGpsStatusCause(latestStatus))
            requirementChecker.getNetworkStatus(latestStatus) == FeedbackValue.NO_GO -> inlineMessage.showMessageWithAction(requirementChecker.getNetworkStatusCause(latestStatus))
            requirementChecker.getConnectionStatus(latestStatus) == FeedbackValue.NO_GO -> requirementChecker.getConnectionStatusCause(latestStatus) { connectionStatus ->
                activity?.runOnUiThread {
                    inlineMessage.showMessageWithAction(connectionStatus)
                }
            }
            !inlineMessage.isAllOkShown -> inlineMessage.showMessageWithAction(FeedbackDetails.ALL_OK)
        }
    }

    @OnClick(R.id.checkInBtn)
    fun checkIn() {
        mainActivity.checkIn()
    }

    companion object {
        /**
         * Used as the key when adding and removing this fragment as a status handler.
         */
        val myClassName: String = ControllerFragment::class.java.simpleName
    }
}
