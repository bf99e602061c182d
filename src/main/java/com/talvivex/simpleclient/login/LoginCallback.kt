/*
 * Handles the result of a login request: when the response carries an API key, it marks the user
 * logged in and hands the trackers to LoginUtils.selectTrackers, first creating one tracker
 * through PairingWithLoginHelper if the account has none. Each failure path shows an error and
 * signs out of Google through GoogleAuthenticator. fragmentDelegate is assigned from outside and
 * must be set before either callback runs.
 */
package com.talvivex.simpleclient.login

import com.talvivex.core.executor.AsyncCallback
import com.talvivex.core.executor.gen.DeviceAssisted
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.google.FragmentDelegate
import com.talvivex.simpleclient.google.GoogleAuthenticator
import com.talvivex.simpleclient.util.IneTrackSharedPreferenceManager
import com.talvivex.tracker.pairing.PairingWithLoginHelper
import com.talvivex.tracker.util.UserAndTrackers
import java.util.Arrays
import javax.inject.Inject

class LoginCallback @Inject constructor(private val googleAuthenticator: GoogleAuthenticator,
                                        private val pairingWithLoginHelper: PairingWithLoginHelper,
                                        private val loginUtils: LoginUtils): AsyncCallback<UserAndTrackers> {
    /**
     * Must be set before onFinished or onFailure is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentDelegate: FragmentDelegate

    public override fun onFinished(userAndHerTrackers: UserAndTrackers) {
        fragmentDelegate.hideProgressBar()
        // isNullOrEmpty covers both a missing user and a blank key, and either case ends the login
        // here without touching the logged-in flag.
        if (userAndHerTrackers.user?.apiKey.isNullOrEmpty()) {
            fragmentDelegate.showResult(R.string.error_no_api_key)
            googleAuthenticator.signOut(fragmentDelegate.mainActivity!!)
            return
        }
        val apiKey = userAndHerTrackers.user?.apiKey!!

        // Set before any tracker is created, and cleared again if createTracker fails.
        IneTrackSharedPreferenceManager.instance.loggedIn = true
        if (userAndHerTrackers.trackers.isNullOrEmpty()) {
            pairingWithLoginHelper.createTracker(apiKey, object : AsyncCallback<DeviceAssisted> {
                override fun onFinished(device: DeviceAssisted) {
                    // The newly created device is wrapped in a one-element list, so selectTrackers
                    // pairs it directly without showing a chooser.
                    loginUtils.selectTrackers(apiKey, userAndHerTrackers, Arrays.asList(device), fragmentDelegate.mainActivity!!)
                }

                override fun onFailure(errorCode: Int?) {
                    loginUtils.showLoginError(errorCode!!, fragmentDelegate)
                    googleAuthenticator.signOut(fragmentDelegate.mainActivity!!)
                    IneTrackSharedPreferenceManager.instance.loggedIn = false
                }
            })
        } else {
            loginUtils.selectTrackers(apiKey, userAndHerTrackers, userAndHerTrackers.trackers!!, fragmentDelegate.mainActivity!!)
        }
    }

    override fun onFailure(errorCode: Int?) {
        fragmentDelegate.hideProgressBar()
        fragmentDelegate.showResult(R.string.error_login_failed)
        googleAuthenticator.signOut(fragmentDelegate.mainActivity!!)
    }
}
