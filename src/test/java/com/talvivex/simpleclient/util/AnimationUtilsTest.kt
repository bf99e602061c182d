/*
 * Runs AnimationUtils.pop in both directions on a bare view and advances the main looper by one
 * second, well past the 200 ms duration, so that each animation has finished before its end state
 * is checked.
 */
package com.talvivex.simpleclient.util

import android.app.Application
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimationUtilsTest {

    /** The controller's rings pop out to appear, and its symbol pops in before it is swapped. */
    @Test
    fun popOutShowsTheViewAndPopInHidesIt() {
        // Starting at GONE shows that popping out is what makes the view visible, with its scale
        // back at 1.
        val view = View(RuntimeEnvironment.getApplication()).apply { visibility = View.GONE }

        AnimationUtils.pop(view, AnimationUtils.Pop.OUT, 200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1f, view.scaleX, 0.001f)

        AnimationUtils.pop(view, AnimationUtils.Pop.IN, 200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, view.visibility)
    }
}
