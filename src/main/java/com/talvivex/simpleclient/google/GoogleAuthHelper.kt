package com.talvivex.simpleclient.google

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.os.AsyncTask
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.plus.Plus
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.constant.Constants
import java.io.IOException

/**
 * Applies Google Sign in for this application:
 *  - works as a singleton
 *  - uses a Google API client with additional "plus" scope
 *  - contains a separate AsyncTask for getting the Google id token from Google
 *
 *
 * For using this helper:
 *  1. call signIn() with the required parameters, e.g. in an activity's onCreate() method
 *  2. call signInResolved() in the activity's onActivityResult() method
 *  3. call authorizationResolved() in the activity's onActivityResult() method
 */
class GoogleAuthHelper : GoogleApiHelper() {
    private var fragment: Fragment? = null
    private val googleLogoutHelper: GoogleLogoutHelper

    /**
     * A function to call for starting the Google auth process.
     *
     * @param fragment Only a fragment can contain this call, because a result of
     * [AppCompatActivity.onActivityResult] is needed.
     * @param authFinishedCbk A callback to get the result with.
     */
    fun signIn(fragment: Fragment, authFinishedCbk: AsyncCallback<String?>) {
        // Kept so startResolution and the token task can start activities for result;
        // requireActivity() throws if the fragment is detached by then.
        this.fragment = fragment
        this.authFinishedCbk = authFinishedCbk
        // When connect() returns true, the token fetch starts here at once with a null bundle,
        // which onConnected ignores.
        if (connect()) {
            onConnected(null)
        }
    }

    /**
     * A function to call after a [Constants.RequestCodes.SIGN_IN] request code is received
     * in `onActivityResult()`.
     *
     * @param resultCode The result code from `onActivityResult()`.
     */
    fun signInResolved(resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            // Any non-OK result, including a user cancel, ends the flow with this one message.
            if (authFinishedCbk != null) authFinishedCbk!!.onFailure(R.string.error_permission_not_granted_by_user)
            return
        }
        // We've resolved any connection errors.  mGoogleApiClient can be used to access Google APIs on behalf of the user.
        connect()
    }

    /**
     * A function to call after a [Constants.RequestCodes.REQUEST_AUTHORIZATION] request
     * code is received in `onActivityResult()`.
     *
     * @param resultCode The result code from `onActivityResult()`.
     */
    fun authorizationResolved(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            // The user granted access, so the token fetch that raised UserRecoverableAuthException
            // is run again.
            GetIdTokenTask().execute()
        } else {
            if (authFinishedCbk != null) authFinishedCbk!!.onFailure(R.string.error_permission_not_granted_by_user)
        }
    }

    fun logout() {
        // When disconnect() returns false, the separate logout client connects, and its
        // onConnected does the disconnect.
        if (!disconnect()) {
            googleLogoutHelper.connect()
        }
    }

    override fun createApiClient(context: Context): GoogleApiClient {
        return GoogleApiClient.Builder(context)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(Plus.API)
            .addScope(Scope("https://www.googleapis.com/auth/plus.me"))
            .build()
    }

    @Throws(IntentSender.SendIntentException::class)
    override fun startResolution(connectionResult: ConnectionResult) {
        // Start an Activity that tries to resolve the error
        connectionResult.startResolutionForResult(fragment!!.requireActivity(), Constants.RequestCodes.SIGN_IN)
    }

    override fun onConnected(bundle: Bundle?) { // Create an AsyncTask to get a GoogleAuthUtil id token and call the callback in onPostExecute() method
        // The token fetch is asynchronous, so the flag is reset before the token arrives.
        GetIdTokenTask().execute()

        // Reset the boolean flag back to false for next time.
        mShouldResolve = false
    }

    /**
     * An AsyncTask to get Google id token parallel to the application logic.
     */
    private inner class GetIdTokenTask : AsyncTask<Void?, Void?, String?>() {
        // A failure met on the background thread, reported on the main thread in onPostExecute.
        private var failure: Int? = null

        override fun doInBackground(vararg params: Void?): String? {

            // accountName and context come from the base class.
            val account = Account(accountName, "com.google")
            @Suppress("DEPRECATION")
            val scopes = "audience:server:client_id:" + "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
            // UserRecoverableAuthException extends GoogleAuthException, so it must be caught first
            // or the user would never be prompted.
            try {
                return GoogleAuthUtil.getToken(context, account, scopes)
            } catch (e: IOException) {
                // Returns null and is reported as a failure in onPostExecute.
                e.printStackTrace()
                failure = R.string.error_authorization_failed
            } catch (e: UserRecoverableAuthException) {
                // e is probably GooglePlayServicesAvailabilityException, e.getIntent() will include
                // the necessary information from Google.
                if (fragment != null) fragment!!.requireActivity().startActivityForResult(e.intent!!, Constants.RequestCodes.REQUEST_AUTHORIZATION)
            } catch (e: GoogleAuthException) {
                // This runs on the background thread, so the failure is reported in onPostExecute.
                failure = R.string.error_authorization_failed
            }
            return null
        }

        override fun onPostExecute(token: String?) {
            // onPostExecute runs on the main thread, and only a non-null token reaches onFinished.
            if (token != null && authFinishedCbk != null) authFinishedCbk!!.onFinished(token)
            else if (failure != null && authFinishedCbk != null) authFinishedCbk!!.onFailure(failure!!)
        }
    }

    companion object {
        // A singleton instance of this class.
        private var instance: GoogleAuthHelper? = null

        fun get(): GoogleAuthHelper {
            if (instance == null) {
                // Created on first call and reused afterwards.
                instance = GoogleAuthHelper()
            }
            return instance!!
        }
    }

    init {
        // The logout client is a shared singleton, the same one GoogleLogoutHelper.get() returns
        // elsewhere.
        googleLogoutHelper = GoogleLogoutHelper.get()
    }
}
