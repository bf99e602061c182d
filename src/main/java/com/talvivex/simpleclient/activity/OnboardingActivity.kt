/*
 * Shows a four-slide onboarding built on AppIntro. When Done is pressed, it records that
 * onboarding is complete. The comingFromPrefs extra changes the flow: it decides whether Skip is
 * offered and whether MainActivity is launched at the end. Skip only finishes the activity and
 * records nothing.
 */
package com.talvivex.simpleclient.activity

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.github.paolorotolo.appintro.AppIntro
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.constant.Constants
import com.talvivex.simpleclient.fragment.OnboardingSlideFragment
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.simpleclient.util.ResourceHelper
import com.talvivex.simpleclient.util.SetupHelper
import com.talvivex.tracker.util.PermissionManager

import dagger.android.AndroidInjection

import javax.inject.Inject

class OnboardingActivity : AppIntro() {
    @Inject
    lateinit var permissionManager: PermissionManager

    /**
     * This is set once in onCreate from the intent extra and stays false when the extra is absent.
     */
    internal var comingFromPrefs = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AndroidInjection.inject(this)

        if (intent.hasExtra(Constants.IntentExtras.comingFromPrefs)) {
            comingFromPrefs = intent.getBooleanExtra(Constants.IntentExtras.comingFromPrefs, false)
        }

        initAppIntro()
        initFragments()
    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        finish()
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        finishOnboarding()
    }

    //region Private methods
    private fun initAppIntro() {
        // First-time users get no Skip button, so they must reach Done, the only path that marks
        // onboarding complete.
        if (!comingFromPrefs) {
            showSkipButton(false)
        }

        setColorTransitionsEnabled(true)
        setSkipText(ResourceHelper.getStringResource(R.string.skip))
        setDoneText(ResourceHelper.getStringResource(R.string.done))
    }

    private fun initFragments() {
        addSlide(OnboardingSlideFragment.newInstance(R.color.onboarding_step1_background, R.drawable.onboarding_01, R.string.onboarding_step1_title, R.string.onboarding_step1_message))
        addSlide(OnboardingSlideFragment.newInstance(R.color.onboarding_step2_background, R.drawable.onboarding_02, R.string.onboarding_step2_title, R.string.onboarding_step2_message))
        addSlide(OnboardingSlideFragment.newInstance(R.color.onboarding_step3_background, R.drawable.onboarding_03, R.string.onboarding_step3_title, R.string.onboarding_step3_message))
        // Only the last slide gets an action button, which opens help for the current device.
        addSlide(OnboardingSlideFragment.newInstance(R.color.onboarding_step4_background, R.drawable.onboarding_04, R.string.onboarding_step4_title, R.string.onboarding_step4_message, R.string.onboarding_step4_action, { SetupHelper.openHelpForCurrentDevice(this@OnboardingActivity) }))
    }

    private fun finishOnboarding() {
        // Completion is saved before any navigation.
        IneTrackSharedPreferenceManager.instance.setOnboardingCompleted(true)

        // When opened from preferences, finishing alone returns the user to the screen that
        // launched it.
        if (!comingFromPrefs) {
            startActivity(Intent(this, MainActivity::class.java))
        }

        finish()
    }
    //endregion
}
