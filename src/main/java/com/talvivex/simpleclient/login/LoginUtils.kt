/*
 * Holds the steps that LoginCallback and SignUpCallback share once the server returns a user and
 * trackers. showLoginError turns a tracker-creation error code into a message resource.
 * selectTrackers records the account as logged in and then pairs one tracker, either directly or
 * after the user picks it from a TrackerListFragment dialog. Once pairing finishes, the same
 * continuation either opens the first-login screen or starts the service.
 */
package com.talvivex.simpleclient.login

import com.talvivex.core.executor.gen.DeviceAssisted
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.simpleclient.fragment.FirstLoginFragment
import com.talvivex.simpleclient.fragment.TrackerListFragment
import com.talvivex.simpleclient.google.FragmentDelegate
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.tracker.Consts
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.pairing.PairingWithLoginHelper
import com.talvivex.tracker.util.TrackerSelector
import com.talvivex.tracker.util.UserAndTrackers
import javax.inject.Inject

class LoginUtils @Inject constructor(
        val trackerConfig: TrackerConfig,
        val firstLoginFragment: FirstLoginFragment,
        val pairingWithLoginHelper: PairingWithLoginHelper) {

    fun showLoginError(errorCode: Int, fragmentDelegate: FragmentDelegate) {
        // Only NOT_ENOUGH_ACTIVATION_CODE and ONLY_ONE_FREE_SIMPLE_CLIENT get their own text;
        // every other code falls back to the generic could-not-create-tracker message.
        fragmentDelegate.showResult(if (errorCode == Consts.ErrorCodes.NOT_ENOUGH_ACTIVATION_CODE)
            R.string.error_not_enough_activation_code
        else if (errorCode == Consts.ErrorCodes.ONLY_ONE_FREE_SIMPLE_CLIENT)
            R.string.error_only_one_free_tracker_enabled
        else
            R.string.error_could_not_create_tracker)
    }

    fun selectTrackers(apiKey: String, userAndHerTrackers: UserAndTrackers, trackers: List<DeviceAssisted>, mainActivity: MainActivity) {
        IneTrackSharedPreferenceManager.instance.loggedInAccount = userAndHerTrackers.user
        IneTrackSharedPreferenceManager.instance.loggedIn = true
        // After pairing, a first-login code takes priority: the first-login screen opens instead
        // of the service being started.
        val afterPairing = {
            if (userAndHerTrackers.firstLoginCode != null) {
                firstLoginFragment.firstLoginCode = userAndHerTrackers.firstLoginCode!!
                mainActivity.switchToFragment(firstLoginFragment, false)
            } else {
                mainActivity.initAndBindService()
            }
        }
        // Exactly one tracker skips the chooser: trackers[0].id is converted to Long and paired at
        // once. Any other size, zero included, goes to the list dialog.
        if (trackers.size == 1) {
            pairingWithLoginHelper.pairTracker(apiKey, trackers[0].id.toLong(), afterPairing)
        } else {
            val trackerSelector = object : TrackerSelector {
                // Pairing waits for the user's choice.
                override fun onTrackerSelected(tracker: DeviceAssisted) {
                    pairingWithLoginHelper.pairTracker(apiKey, tracker.id.toLong(), afterPairing)
                }
            }
            val trackerListFragment = TrackerListFragment.newInstance(trackers, trackerSelector)
            // The dialog is tagged with the fragment's class name in the activity's fragment
            // manager.
            trackerListFragment.show(mainActivity.supportFragmentManager, TrackerListFragment::class.java.name)
        }
    }
}
