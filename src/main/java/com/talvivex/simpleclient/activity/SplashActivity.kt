/*
 * Shows a fading splash screen, starts an update check that reports through a notification, then
 * opens the next activity after a fixed delay and finishes itself. The next activity is
 * MainActivity, unless the flavor enables onboarding and onboarding has not been completed, in
 * which case OnboardingActivity opens.
 */
package com.talvivex.simpleclient.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.talvivex.simpleclient.Flavor
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.databinding.ActivitySplashBinding
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.simpleclient.util.ScreenHelper
import com.rampo.updatechecker.UpdateChecker
import com.rampo.updatechecker.notice.Notice

class SplashActivity : BaseActivity() {

    lateinit var fadeIn: Animation

    companion object {
        /**
         * Milliseconds added on top of the fade-in length.
         */
        private const val SPLASH_TIMEOUT = 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's root is the view shown, so the fade-in below runs on screen.
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Applied before the animation starts, so the screen's orientation is set while the splash
        // is showing.
        requestedOrientation = ScreenHelper.getOrientationForScreen()
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in)

        initUpdateChecker()
        binding.layoutSplashActivityRoot.startAnimation(fadeIn)
        startMainActivityDelayed()
    }

    private fun startMainActivityDelayed() {
        // The delay is SPLASH_TIMEOUT plus the fade length: a 500 ms fade gives 1500 ms, so the
        // next screen opens only after the fade has finished.
        Handler().postDelayed({
            if (Flavor.showOnboarding){
                val wasOnboardingCompleted = IneTrackSharedPreferenceManager.instance.wasOnboardingCompleted()
                val nextActivity = if (wasOnboardingCompleted) MainActivity::class.java else OnboardingActivity::class.java
                val intent = Intent(this, nextActivity)
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the target activity in the
                // task is reused and the activities above it are cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } else {
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            // Finishing removes the splash from the back stack, so pressing Back does not return
            // to it.
            finish()
        }, SPLASH_TIMEOUT + fadeIn.duration)
    }

    private fun initUpdateChecker() {
        // The constructor gets this activity as its context, and the static setters and start()
        // are called after it.
        UpdateChecker(this)
        UpdateChecker.setNotice(Notice.NOTIFICATION)
        UpdateChecker.setNoticeIcon(R.drawable.ic_notification_update)
        UpdateChecker.start()
    }

}
