package com.talvivex.simpleclient.google

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.simpleclient.R
import com.talvivex.tracker.log.IneTrackerLogger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provides functionality that makes Google authentication easier.
 */
@Singleton
class GoogleAuthenticator @Inject constructor(val ineTrackerLogger: IneTrackerLogger) {

    /**
     * Set by signIn(); handleResult() called before any signIn() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authFinishedCbk: AsyncCallback<String?>
    /**
     * requestIdToken() is what makes GoogleSignInAccount.idToken filled in for this server client
     * id.
     */
    var gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        .requestEmail()
        .build()

    /**
     * This function should be called in [Activity.onCreate].
     * It connects with Google Play Services using [GoogleSignIn.silentSignIn] function
     * in order to refresh an old sign-in.
     *
     * @param activity The parent activity.
     */
    fun silentSignIn(activity: Activity) {
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        val task = mGoogleSignInClient.silentSignIn()

        // The silent sign-in result is not read here; the listener is bound to the activity's
        // lifecycle.
        task?.addOnCompleteListener(activity) { }
    }

    /**
     * A function that should be called when the Sign in button is pressed.
     * It starts the actual sign in process.
     *
     * @param activity The parent activity.
     */
    fun signIn(authFinishedCbk: AsyncCallback<String?>, activity: Activity) {
        this.authFinishedCbk = authFinishedCbk
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        val signInIntent = mGoogleSignInClient.signInIntent
        // The result returns through onActivityResult with RC_ID_TOKEN, and the caller must pass
        // it to handleResult().
        activity.startActivityForResult(signInIntent, RC_ID_TOKEN)
    }

    /**
     * A function that signs out of the app.
     *
     * @param activity The parent activity.
     */
    fun signOut(activity: Activity) {
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        val task = mGoogleSignInClient.signOut()
        // The outcome is only logged, and no callback is told.
        task?.addOnCompleteListener(activity) {
            ineTrackerLogger.logI(COMPONENT, "Sign out completed: ${it.isSuccessful}")
        }
    }

    /**
     * A function that should be called in an activity's [Activity.onActivityResult] override function
     * but only if the requestCode is [RC_ID_TOKEN].
     *
     * Reads out the result of a previous sign in try, fetches an id token and calls the cbk method.
     *
     * @param data Intent passed to [Activity.onActivityResult].
     */
    fun handleResult(data: Intent) {
        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // Throws ApiException on failure; on success the idToken is passed on even when it is
            // null.
            val account = task.getResult(ApiException::class.java)

            // Signed in successfully, return the google id token.
            authFinishedCbk.onFinished(account?.idToken)
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            ineTrackerLogger.logE(COMPONENT, "Google Sign in error, status code: " + e.statusCode, e)
            // Every status code, including a user cancel, maps to this one message.
            authFinishedCbk.onFailure(R.string.error_permission_not_granted_by_user)
        }
    }

    companion object {
        const val COMPONENT = "AUTH"
        /**
         * Must differ from other request codes handled by the same activity.
         */
        val RC_ID_TOKEN = 9002
    }
}
