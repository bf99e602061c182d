/*
 * Shows a slide-in banner that either carries a status message with an optional action button, or
 * a loading text with a spinner. The FeedbackDetails overload maps each status to a text, an error
 * flag, a button label and an action runnable, then hands them to the private overload, which sets
 * the views, records the show time and arms an auto-hide. Error messages block hide() until a
 * non-error message replaces them. The runnables used for permission, accuracy and battery fixes
 * must be set through the setters before the matching status is shown, or that status appears
 * without a button.
 */
package com.talvivex.simpleclient.ui

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import butterknife.BindInt
import butterknife.ButterKnife

import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.constant.Constants
import com.talvivex.simpleclient.util.AnimationUtils
import com.talvivex.simpleclient.util.ResourceHelper
import com.talvivex.tracker.requirementchecker.FeedbackDetails

class InlineMessage(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Must be a non-private field so ButterKnife can fill it from the integer resource; it stays 0
     * until the bind in init.
     */
    @JvmField
    @BindInt(R.integer.inline_message_animation_duration)
    var inlineMessageAnimationDuration: Int = 0

    private val actionButton: Button
    private val actionMessage: TextView
    private val loadingMessage: TextView
    private val progressBar: ProgressBar

    private val layoutMessageWithAction: RelativeLayout
    private val layoutMessageWithLoading: LinearLayout

    /**
     * Run by the button; null means the button is hidden.
     */
    private var actionRunnable: Runnable? = null
    private var autoHideRunnable: Runnable? = null

    /**
     * These three are read when a status is mapped, so setting one later does not change a banner
     * already shown.
     */
    private var askForLocationPermissionAction: Runnable? = null
    private var fixAccuracyAction: Runnable? = null
    private var openBatterySettingsAction: Runnable? = null

    /**
     * Last status shown, used to ignore repeats; cleared only by a hide() that goes through.
     */
    private var shownMessage: FeedbackDetails? = null

    var isErrorShown: Boolean = false
        private set

    var isAllOkShown: Boolean = false
        private set

    /**
     * Time in ms of the last action message, read by hideIfTimedOut.
     */
    private var shownAt: Long = 0

    private val batteryOptimizationAction = Runnable {
        // open dialog about excluding the app from battery optimization
        AlertDialog.Builder(context)
                .setTitle(R.string.dialog_battery_optimization_exclude_title)
                .setMessage(R.string.dialog_battery_optimization_exclude_message)
                .setPositiveButton(R.string.dialog_battery_optimization_exclude_open_settings) { dialog, which ->
                    val intent = Intent()
                    // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the context
                    // is not an Activity.
                    intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                .setNeutralButton(R.string.dialog_battery_optimization_exclude_learn_more) { dialog, which ->
                    context.startActivity(Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(ResourceHelper.getStringResource(R.string.dialog_battery_optimization_exclude_learn_more_url))))
                }
                .setNegativeButton(R.string.dialog_battery_optimization_exclude_back) { dialog, which ->
                    // noop
                }
                .setCancelable(true)
                .create()
                .show()

    }

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_inline_message, this)
        // inflate with this as the root returns this view, so the bind fills
        // inlineMessageAnimationDuration on this object.
        ButterKnife.bind(view)
        actionButton = view.findViewById<View>(R.id.btnAction) as Button
        actionMessage = view.findViewById<View>(R.id.txtMessage) as TextView
        loadingMessage = view.findViewById<View>(R.id.txtLoadingMessage) as TextView
        progressBar = view.findViewById<View>(R.id.progressLoading) as ProgressBar

        layoutMessageWithAction = view.findViewById<View>(R.id.layoutMessageWithAction) as RelativeLayout
        layoutMessageWithLoading = view.findViewById<View>(R.id.layoutMessageWithLoading) as LinearLayout

        // With no action the button is gone, and in error state the hide branch is skipped, so an
        // error can only be dismissed by a later non-error message.
        actionButton.setOnClickListener {
            if (actionRunnable != null) {
                actionRunnable!!.run()
            } else if (!isErrorShown) {
                hide()
            }
        }

        // Values are in pixels, not dp.
        actionButton.setPadding(10, 5, 10, 5)

        // Tints the spinner with the go colour by multiplying it over the drawable.
        progressBar.indeterminateDrawable.setColorFilter(ResourceHelper.getColorResource(R.color.circular_feedback_go), PorterDuff.Mode.MULTIPLY)
    }

    fun showMessageWithAction(feedbackDetails: FeedbackDetails) {
        showMessageWithAction(feedbackDetails, null)
    }

    fun showMessageWithAction(feedbackDetails: FeedbackDetails, timeout: Long?) {
        // A repeated status returns here, so its timeout is not restarted and no views are
        // touched.
        if (shownMessage != null && shownMessage == feedbackDetails) {
            return
        }
        var message: String? = null
        var action: Runnable? = null
        var error = false
        // Statuses without their own label keep this default text, though the button is only
        // visible when an action is set.
        var actionText = ResourceHelper.getStringResource(R.string.inline_message_default_action)
        when (feedbackDetails) {
            FeedbackDetails.GPS_ENABLED -> message = ResourceHelper.getStringResource(R.string.inline_message_gps_enabled)
            FeedbackDetails.GPS_DISABLED -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_gps_disabled)
                error = true
            }
            FeedbackDetails.NETWORK_ENABLED -> message = ResourceHelper.getStringResource(R.string.inline_message_network_enabled)
            FeedbackDetails.NETWORK_DISABLED -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_network_disabled)
                error = true
            }
            FeedbackDetails.PROCESS_KILL_RISK -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_kill_risk)
                action = batteryOptimizationAction
                actionText = ResourceHelper.getStringResource(R.string.inline_message_exclude_battery_optimization)
                error = true
            }
            FeedbackDetails.LOCATION_POWER_SAVING -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_location_power_saving)
                actionText = ResourceHelper.getStringResource(R.string.inline_message_fix_battery_action)
                action = openBatterySettingsAction
                error = true
            }
            FeedbackDetails.LOCATION_BATTERY_SAVING -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_location_battery_saving)
                error = true
            }
            FeedbackDetails.LOCATION_PERMISSION_DENIED -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_location_permission_denied)
                actionText = ResourceHelper.getStringResource(R.string.inline_message_fixpermission_action)
                // If setAskForLocationPermissionAction was never called, this is null and the
                // banner shows without a button.
                action = askForLocationPermissionAction
                error = true
            }
            FeedbackDetails.LOCATION_OFF -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_location_off)
                error = true
            }
            FeedbackDetails.GPS_UNKNOWN -> message = ResourceHelper.getStringResource(R.string.inline_message_gps_unknown)
            FeedbackDetails.GPS_FIX -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_gps_fix)
                actionText = ResourceHelper.getStringResource(R.string.inline_message_fix_accuracy_action)
                action = fixAccuracyAction
            }
            FeedbackDetails.GPS_FIX_ACCURACY_ACCEPTABLE -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_gps_fix_accuracy_acceptable)
                actionText = ResourceHelper.getStringResource(R.string.inline_message_fix_accuracy_action)
                action = fixAccuracyAction
            }
            FeedbackDetails.GPS_FIX_ACCURACY_BAD -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_gps_fix_accuracy_bad)
                actionText = ResourceHelper.getStringResource(R.string.inline_message_fix_accuracy_action)
                action = fixAccuracyAction
            }
            FeedbackDetails.GPS_NO_FIX -> message = ResourceHelper.getStringResource(R.string.inline_message_gps_no_fix)
            FeedbackDetails.CONNECTION_DEAD -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_connection_dead)
                error = true
            }
            FeedbackDetails.CONNECTION_LIVE -> message = ResourceHelper.getStringResource(R.string.inline_message_connection_live)
            FeedbackDetails.CONNECTION_DEAD_TO_INETRACK -> message = ResourceHelper.getStringResource(R.string.inline_message_connection_dead_to_inetrack)
            FeedbackDetails.TURNED_OFF -> {
                message = ResourceHelper.getStringResource(R.string.inline_message_turned_off)
                error = true
            }
            FeedbackDetails.ALL_OK -> message = ResourceHelper.getStringResource(R.string.inline_message_all_ok)
            else -> {
            }
        }
        // Errors keep the caller's timeout, so an error with no timeout never auto-hides;
        // non-errors fall back to DEFAULT_TIMEOUT. E.g. GPS_DISABLED with null stays up, ALL_OK
        // with null hides after DEFAULT_TIMEOUT, ALL_OK with 3000 hides after 3000.
        showMessageWithAction(message, actionText, action, error, if (error || timeout != null) timeout else DEFAULT_TIMEOUT)
        // Recorded after display so the next identical call is ignored by the check above.
        shownMessage = feedbackDetails
    }

    private fun showMessageWithAction(message: String?, buttonText: String?, action: Runnable?, error: Boolean, timeout: Long?) {
        actionMessage.text = message
        actionButton.text = buttonText
        actionRunnable = action
        isErrorShown = error
        // True for any non-error status, not only ALL_OK.
        isAllOkShown = !error
        if (action == null) {
            actionButton.visibility = View.GONE
        } else {
            actionButton.visibility = View.VISIBLE
        }
        layoutMessageWithLoading.visibility = View.GONE
        layoutMessageWithAction.visibility = View.VISIBLE

        shownAt = System.currentTimeMillis()

        show()

        // A null or non-positive timeout leaves the banner up; a new positive timeout cancels the
        // earlier pending hide so only the latest one fires.
        if (timeout != null && timeout > 0) {
            if (autoHideRunnable != null) {
                removeCallbacks(autoHideRunnable)
            }
            autoHideRunnable = Runnable {
                // Skips the fade if the banner is already hidden; hide() still refuses while an
                // error is shown.
                if (isShown) {
                    hide()
                }
            }
            postDelayed(autoHideRunnable, timeout)
        }
    }

    fun showMessageWithLoading(message: String) {
        // A pending auto-hide of an earlier message would hide the loading banner.
        removeCallbacks(autoHideRunnable)
        loadingMessage.text = message
        layoutMessageWithAction.visibility = View.GONE
        layoutMessageWithLoading.visibility = View.VISIBLE
        // Cleared so the loading banner can be hidden normally.
        isErrorShown = false
        show()
    }

    fun updateLoadingMessage(message: String) {
        loadingMessage.text = message
    }

    private fun show(animated: Boolean = true) {
        if (!animated) {
            this@InlineMessage.visibility = View.VISIBLE
        } else {
            AnimationUtils.fade(this@InlineMessage, AnimationUtils.Fade.IN, AnimationUtils.Direction.FROM_TOP, inlineMessageAnimationDuration)
        }
    }

    /**
     * JvmOverloads gives Java callers a no-argument hide().
     */
    @JvmOverloads
    fun hide(animated: Boolean = true) {
        // Error messages cannot be hidden here, neither by the timer nor by callers.
        if (isErrorShown) {
            return
        }
        if (!animated) {
            this@InlineMessage.visibility = View.INVISIBLE
        } else {
            AnimationUtils.fade(this@InlineMessage, AnimationUtils.Fade.OUT, AnimationUtils.Direction.TO_BOTTOM, inlineMessageAnimationDuration)
        }
        // Cleared so the same status can be shown again later.
        shownMessage = null
    }

    /**
     * Hide if not in error state and displayed longer than DEFAULT_TIMEOUT.
     */
    fun hideIfTimedOut() {
        // Uses DEFAULT_TIMEOUT regardless of the timeout the message was shown with; e.g. called
        // one ms after DEFAULT_TIMEOUT has elapsed, it posts a hide 250 ms later, which rechecks
        // the error flag then.
        if (isShown && !isErrorShown && System.currentTimeMillis() - shownAt > DEFAULT_TIMEOUT) {
            postDelayed({
                hide()
            }, 250)
        }
    }

    fun setAskForLocationPermissionAction(askForLocationPermissionAction: Runnable) {
        this.askForLocationPermissionAction = askForLocationPermissionAction
    }

    fun setFixAccuracyAction(fixAccuracyAction: Runnable) {
        this.fixAccuracyAction = fixAccuracyAction
    }

    /**
     * Always false, so the constructor runs its ButterKnife and resource calls in layout previews
     * too.
     */
    override fun isInEditMode(): Boolean {
        return false
    }

    fun setOpenBatterySettings(openBatterySettingsAction: Runnable) {
        this.openBatterySettingsAction = openBatterySettingsAction
    }

    companion object {

        /**
         * Used both as the auto-hide delay and as the age limit in hideIfTimedOut.
         */
        private val DEFAULT_TIMEOUT = 10 * Constants.TimeUnits.SECOND
    }
}
