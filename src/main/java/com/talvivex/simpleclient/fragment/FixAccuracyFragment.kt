/*
 * Shows live location accuracy while the user tries to improve it. The description is chosen once,
 * on view creation, from the FeedbackValue passed to setState, so setState must be called before
 * the view is created to take effect. While resumed, a Timer polls trackerService on its own
 * thread, builds a status text and a progress value, and posts them in a Message to a main-looper
 * Handler that updates the views. onPause cancels the timer, and the OK button pops the fragment
 * and restores the main activity's FAB menu and sliding panel.
 */
package com.talvivex.simpleclient.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.constant.Constants
import com.talvivex.tracker.TrackerServiceInterface
import com.talvivex.tracker.requirementchecker.FeedbackValue
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FixAccuracyFragment @Inject constructor(val trackerConfig: com.talvivex.tracker.config.TrackerConfig) : BaseFragment() {
    private companion object {
        private const val FIX_ACCURACY_TEXT_KEY = "FIX_ACCURACY_TEXT_KEY"
        private const val FIX_ACCURACY_PROGRESS_KEY = "FIX_ACCURACY_PROGRESS_KEY"
    }

    @BindView(R.id.fix_accuracy_progressbar) lateinit var progressBar: ProgressBar
    @BindView(R.id.fix_accuracy_accuracy_tw) lateinit var accuracyTextView: TextView
    @BindView(R.id.fix_accuracy_action_tw) lateinit var actionTextView: TextView
    @BindView(R.id.fix_accuracy_description_tw) lateinit var descriptionTextView: TextView
    @BindView(R.id.fix_accuracy_ok_btn) lateinit var okBtn: Button

    /**
     * Assigned from outside; while it is null, timer ticks post nothing.
     */
    var trackerService: TrackerServiceInterface? = null
    private var timer: Timer? = null
    /**
     * Defaults to CHECKING, which selects the good description.
     */
    private var feedbackValue = FeedbackValue.CHECKING

    override fun getLayoutId(): Int = R.layout.fix_accuracy_layout

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionTextView.text = getString(R.string.fix_accuracy_action, trackerConfig.accuracyStatusGood)
        okBtn.setOnClickListener{
            fragmentManager?.popBackStack()
            mainActivity.showFabMenu(false)
            mainActivity.showCollapsedSlidingUpPanel()
        }
        // NO_GO and RISK select the warning description; any other value, including the default
        // CHECKING, shows the good one.
        when(feedbackValue) {
            FeedbackValue.NO_GO, FeedbackValue.RISK -> descriptionTextView.setText(R.string.fix_accuracy_description)
            else -> descriptionTextView.setText(R.string.fix_accuracy_good_description)
        }
    }

    override fun onResume() {
        super.onResume()
        // A new Timer is created on every resume because a cancelled java.util.Timer throws
        // IllegalStateException if asked to schedule again.
        timer = Timer()
        timer?.schedule(object: TimerTask() {
            override fun run() {
                val status = trackerService?.state?.accuracyStatus
                if (status != null) {
                    // Progress is the log10 of the accuracy (capped at 1000 m), scaled by 100
                    val accuracy = if(status.accuracy > 1000) 1000 else status.accuracy
                    // Example: 50 m gives log10(50) ≈ 1.70, so progress 169 after toInt truncates;
                    // 1500 m is capped to 1000, giving 300, while the text still shows 1500 m.
                    val progress = Math.log10(accuracy.toDouble())*100
                    val resultText = "${getAccuracyStatusText(status.accuracy)} - ${status.accuracy} m"
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putString(FIX_ACCURACY_TEXT_KEY, resultText)
                    bundle.putInt(FIX_ACCURACY_PROGRESS_KEY, progress.toInt())
                    message.data = bundle
                    // Views may only be touched on the main thread, so the values travel through
                    // the handler rather than being set on this timer thread.
                    uiUpdateHandler.sendMessage(message)
                }
            }
        }, 100L, Constants.TimeUnits.SECOND)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops further ticks, but messages already queued are still delivered to the
        // handler.
        timer?.cancel()
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message.
     */
    val uiUpdateHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            accuracyTextView.text = msg.data.getString(FIX_ACCURACY_TEXT_KEY)
            progressBar.progress = msg.data.getInt(FIX_ACCURACY_PROGRESS_KEY)

        }
    }

    /**
     * Only stores the value; it affects the description the next time onViewCreated runs.
     */
    fun setState(feedbackValue: FeedbackValue) {
        this.feedbackValue = feedbackValue
    }

    private fun getAccuracyStatusText(accuracy: Int): String {
        // Strict less-than checks run in order, so an accuracy exactly equal to accuracyStatusGood
        // reads as fair, and one equal to accuracyStatusAcceptable reads as bad.
        return when {
            accuracy < trackerConfig.accuracyStatusGood -> getString(R.string.good)
            accuracy < trackerConfig.accuracyStatusAcceptable -> getString(R.string.fair)
            else -> getString(R.string.bad)
        }
    }
}
