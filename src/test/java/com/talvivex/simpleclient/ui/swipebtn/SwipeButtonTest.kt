/*
 * Drives a SwipeButton with synthetic down, move and up touch events and counts the calls to its
 * active listener. A swipe to near the end activates the button once, a short swipe leaves it
 * inactive, and toggleState makes it swipeable again. The button is measured and laid out at 400
 * by 48 pixels when the field is built, so touch x values map onto a known width.
 */
package com.talvivex.simpleclient.ui.swipebtn

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwipeButtonTest {
    /**
     * JUnit builds a new test instance for each test, so the count starts at zero every time.
     */
    private var activations = 0
    private val button = SwipeButton(RuntimeEnvironment.getApplication()).apply {
        setOnActiveListener(object : OnActiveListener {
            override fun onActive() {
                activations++
            }
        })
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 48)
    }

    private fun swipe(toX: Float) {
        val t = SystemClock.uptimeMillis()
        // All three events share one timestamp and y 24, the vertical middle of the 48-pixel
        // button. The gesture starts at x 10 and ends at toX, so 390 stops 10 pixels short of the
        // right edge and 200 stops halfway.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX)) {
            button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 24f, 0))
        }
    }

    @Test
    fun aSwipeToTheEndActivatesOnce() {
        swipe(390f)
        assertTrue(button.isActive)
        assertEquals(1, activations)
        // an active button takes no second swipe
        swipe(390f)
        assertEquals(1, activations)
    }

    @Test
    fun aShortSwipeSlidesBack() {
        swipe(200f)
        assertFalse(button.isActive)
        assertEquals(0, activations)
    }

    @Test
    fun toggleStateResetsAnActiveButton() {
        swipe(390f)
        button.toggleState()
        assertFalse(button.isActive)
        swipe(390f)
        assertEquals(2, activations)
    }
}
