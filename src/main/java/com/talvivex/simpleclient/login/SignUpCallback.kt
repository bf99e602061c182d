/*
 * Handles the result of a sign-up request. On success with at least one tracker, it passes the
 * user's API key and the trackers to LoginUtils.selectTrackers. With no trackers, it reports an
 * error and pops the back stack. On failure, it maps the error code to a message, and for an
 * already-registered email it opens LoginFragment prefilled with emailAddressToSetAfterFail.
 */
package com.talvivex.simpleclient.login

import com.talvivex.core.executor.AsyncCallback
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.fragment.LoginFragment
import com.talvivex.simpleclient.google.FragmentDelegate
import com.talvivex.tracker.Consts
import com.talvivex.tracker.util.UserAndTrackers
import javax.inject.Inject

class SignUpCallback @Inject constructor(private val loginFragment: LoginFragment,
                                         private val loginUtils: LoginUtils

        ): AsyncCallback<UserAndTrackers> {
    lateinit var fragmentDelegate: FragmentDelegate

    /**
     * Read only when sign-up fails with EMAIL_ALREADY_REGISTRED, so it must be assigned before
     * that failure arrives.
     */
    lateinit var emailAddressToSetAfterFail: String


    public override fun onFinished(userAndHerTrackers: UserAndTrackers) {
        fragmentDelegate.hideProgressBar()
        if (userAndHerTrackers.trackers.isNullOrEmpty()) {
            fragmentDelegate.showResult(R.string.error_no_trackers)
            fragmentDelegate.mainActivity!!.supportFragmentManager.popBackStack()
        } else {
            loginUtils.selectTrackers(userAndHerTrackers.user?.apiKey!!, userAndHerTrackers, userAndHerTrackers.trackers!!, fragmentDelegate.mainActivity!!)
        }
    }

    override fun onFailure(errorCode: Int?) {
        fragmentDelegate.hideProgressBar()
        // A null code gets the sign-up-failed message, while a non-null code matching none of the
        // constants below gets the could-not-create-tracker message.
        if (errorCode == null) {
            fragmentDelegate.showResult(R.string.error_sign_up_failed)
        } else if (errorCode == Consts.ErrorCodes.NOT_ENOUGH_ACTIVATION_CODE) {
            fragmentDelegate.showResult(R.string.error_not_enough_activation_code)
        } else if (errorCode == Consts.ErrorCodes.ONLY_ONE_FREE_SIMPLE_CLIENT) {
            fragmentDelegate.showResult(R.string.error_only_one_free_tracker_enabled)
        } else if (errorCode == Consts.ErrorCodes.EMAIL_ALREADY_REGISTRED) {
            fragmentDelegate.showResult(R.string.error_first_login_already_registred)
            fragmentDelegate.mainActivity!!.switchToFragment(loginFragment.apply { this.emailAddress = emailAddressToSetAfterFail }, false)
        } else {
            fragmentDelegate.showResult(R.string.error_could_not_create_tracker)
        }
    }
}
