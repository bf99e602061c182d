package com.talvivex.simpleclient.google

import android.content.Context
import android.content.IntentSender
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.talvivex.core.executor.AsyncCallback
import com.talvivex.simpleclient.App
import com.talvivex.simpleclient.R
import com.talvivex.simpleclient.util.GoogleUtils

/**
 * Base of the helpers that work through a [GoogleApiClient]: builds the client once, connects and
 * disconnects it, and resolves a failed connection when the user can fix it.
 */
abstract class GoogleApiHelper : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    protected var authFinishedCbk: AsyncCallback<String?>? = null
    /** Set while a failed connection should be resolved by asking the user. */
    protected var mShouldResolve: Boolean = false
    private var apiClient: GoogleApiClient? = null

    val context: Context
        get() = App.context

    /**
     * The e-mail of the signed-in Google account, else of the first Google account on the device.
     * Read once the client is connected, which needs an account.
     */
    val accountName: String
        get() = GoogleSignIn.getLastSignedInAccount(context)?.email
            ?: GoogleUtils.getAccounts(context).firstOrNull()
            ?: throw IllegalStateException("No Google account on this device")

    private fun client(): GoogleApiClient = apiClient ?: createApiClient(context).also { apiClient = it }

    /**
     * @return true if the client was already connected; otherwise the connection starts and
     * onConnected or onConnectionFailed follows.
     */
    fun connect(): Boolean {
        val client = client()
        if (client.isConnected) return true
        mShouldResolve = true
        client.connect()
        return false
    }

    /**
     * @return false if the client was not connected, so nothing was disconnected.
     */
    fun disconnect(): Boolean {
        val client = apiClient
        if (client == null || !client.isConnected) return false
        client.disconnect()
        return true
    }

    override fun onConnectionSuspended(cause: Int) {
        client().connect()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (mShouldResolve && connectionResult.hasResolution()) {
            mShouldResolve = false
            try {
                startResolution(connectionResult)
            } catch (e: IntentSender.SendIntentException) {
                client().connect()
            }
        } else {
            mShouldResolve = false
            authFinishedCbk?.onFailure(R.string.error_authorization_failed)
        }
    }

    abstract fun createApiClient(context: Context): GoogleApiClient

    @Throws(IntentSender.SendIntentException::class)
    abstract fun startResolution(connectionResult: ConnectionResult)
}
