/*
 * Checks that CircularFeedback's centre symbol ends on the drawable for the last reported state,
 * even when a state flips to NO_GO and back to GO before the delayed symbol swap runs. The main
 * looper is advanced two seconds after each round of updates so that the swap's timed work has
 * finished before the drawable is compared.
 */
package com.talvivex.simpleclient.ui

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.ui.CircularFeedback.FeedbackType
import com.talvivex.tracker.requirementchecker.FeedbackValue
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CircularFeedbackTest {

    /** The controller's centre symbol: a state that changes and changes back before the swap ends on it. */
    @Test
    fun aStateChangedBackBeforeTheSymbolSwapShowsItsSymbol() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val feedback = CircularFeedback(activity, Robolectric.buildAttributeSet().build())
        // Setting the view as the activity's content attaches it, so findViewById and its
        // animations work as they do in the app.
        activity.setContentView(feedback)
        val all = listOf(FeedbackType.GPS, FeedbackType.NETWORK, FeedbackType.CONNECTION)
        // All three types start at GO, which gives the first check a known symbol to compare
        // against.
        all.forEach { feedback.updateState(it, FeedbackValue.GO) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val symbol = feedback.findViewById<ImageView>(R.id.txtFeedbackSymbol)
        assertSame(feedback.goSym, symbol.drawable)

        // Both updates arrive before the looper runs, so the swap still pending for NO_GO must not
        // win over the later GO.
        feedback.updateState(FeedbackType.CONNECTION, FeedbackValue.NO_GO)
        feedback.updateState(FeedbackType.CONNECTION, FeedbackValue.GO)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertSame(feedback.goSym, symbol.drawable)
    }
}
