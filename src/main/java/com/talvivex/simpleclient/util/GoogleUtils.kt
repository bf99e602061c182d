package com.talvivex.simpleclient.util

import android.accounts.AccountManager
import android.content.Context
import android.location.Geocoder
import android.location.Location
import com.talvivex.simpleclient.App
import java.util.Locale

object GoogleUtils {

    private const val GOOGLE_ACCOUNT_TYPE = "com.google"

    /**
     * The e-mail addresses of the Google accounts on the device that this app may see; empty when
     * none are visible.
     */
    fun getAccounts(context: Context?): List<String> {
        val ctx = context ?: return emptyList()
        return try {
            AccountManager.get(ctx).getAccountsByType(GOOGLE_ACCOUNT_TYPE).map { it.name }.distinct()
        } catch (e: SecurityException) {
            emptyList()
        }
    }

    /**
     * The street address of the location, or its coordinates when no address is found.
     */
    fun geocodeLocation(location: Location): String {
        val coordinates = String.format(Locale.US, "%.5f, %.5f", location.latitude, location.longitude)
        return try {
            @Suppress("DEPRECATION")
            val address = Geocoder(App.context, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                ?: return coordinates
            (0..address.maxAddressLineIndex).joinToString(", ") { address.getAddressLine(it) }
        } catch (e: Exception) {
            coordinates
        }
    }
}
