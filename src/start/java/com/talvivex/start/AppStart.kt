/*
 * Drives the app from its launcher intent through every screen it opens, taking a screenshot of
 * each. start() builds the splash activity. It then keeps advancing the paused main looper by
 * three seconds and building whatever activity the current one started, until one starts nothing.
 * Each built activity goes to show(), which idles, lays the decor view out at a fixed pixel size,
 * draws it into a bitmap, prints its visible texts and writes a numbered PNG. The onboarding
 * screen is also clicked through by walkOnboarding(), and the shared count keeps the file names in
 * order.
 */
package com.talvivex.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.talvivex.simpleclient.activity.SplashActivity
import com.talvivex.testutil.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start under Robolectric, its host here: the stand-in server, then the launcher intent with
 * App as the application, through the screens a first-time user sees. Each screen's visible texts are
 * printed and its screenshot is written to the folder given by -Dstart.out (default: screens/).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    /**
     * Made once per test instance; mkdirs creates the folder, parents included, before any PNG is
     * written.
     */
    private val out = File(System.getProperty("start.out") ?: "screens").apply { mkdirs() }
    private var count = 0

    @Test
    fun start() {
        TestServer.get()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        show(activity)
        // The splash moves on by itself after its delay; each following screen is opened as Android would.
        while (true) {
            // Moves the paused looper's clock three seconds, which runs delayed posts such as the
            // splash timer; if the current activity has then started nothing, the walk ends.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
            show(activity)
            if (type.simpleName == "OnboardingActivity") {
                walkOnboarding(activity)
            }
        }
    }

    /** Goes through the slides with the Next button, then presses Done. */
    private fun walkOnboarding(activity: Activity) {
        // Stops at the first label with no visible button; one second is idled after each click,
        // and an activity that is finishing is not shot again.
        for (label in listOf("Next", "Next", "Next", "Done")) {
            val button = buttons(activity.window.decorView).firstOrNull { it.text.toString() == label } ?: break
            button.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (!activity.isFinishing) show(activity)
        }
    }

    private fun buttons(view: View): List<Button> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is Button -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // count is bumped first, so the first screen is named 01-SplashActivity.
        val name = "%02d-%s".format(++count, activity.javaClass.simpleName)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2340)
        val bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        println("== Screen $name")
        texts(root).forEach { println("   $it") }
        FileOutputStream(File(out, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Buttons and edit fields are TextViews too; a view with no on-screen rectangle is
        // skipped, and a field with blank text prints its hint in brackets instead.
        view !is TextView || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view.text.isNotBlank() -> listOf(view.text.toString())
        !view.hint.isNullOrBlank() -> listOf("[${view.hint}]")
        else -> emptyList()
    }
}
