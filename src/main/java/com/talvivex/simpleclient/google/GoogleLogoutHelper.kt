package com.talvivex.simpleclient.google

import android.content.Context
import android.content.IntentSender
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.plus.Plus

/**
 * Applies Google Logout for this application:
 *  - works as a singleton
 *  - uses a Google API client with additional "plus" scope
 *
 *
 * For using this helper:
 *  1. call start() in the activity's onCreate() method
 */
class GoogleLogoutHelper private constructor() : GoogleApiHelper() {

    override fun createApiClient(context: Context): GoogleApiClient {
        return GoogleApiClient.Builder(context)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(Plus.API)
            .addScope(Scope("https://www.googleapis.com/auth/plus.me"))
            .build()
    }

    fun start() {
        connect()
    }

    @Throws(IntentSender.SendIntentException::class)
    override fun startResolution(connectionResult: ConnectionResult) {} //not needed here

    override fun onConnected(bundle: Bundle?) {
        // Both start() and GoogleAuthHelper.logout() rely on this: connecting is only a way to
        // reach the disconnect.
        disconnect() // initialize disconnect and clear tokens
    }

    companion object {
        private var instance: GoogleLogoutHelper? = null

        fun get(): GoogleLogoutHelper {
            if (instance == null) {
                // Created on first call; the constructor is private, so this is the only way to
                // get one.
                instance = GoogleLogoutHelper()
            }
            return instance!!
        }
    }
}
