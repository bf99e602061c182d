/*
 * Reads the GPS provider state from the system LocationManager on each broadcast and hands it to
 * StateHandler.setGps; nothing from the intent is used.
 */
package com.talvivex.tracker.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.talvivex.tracker.state.StateHandler
import javax.inject.Inject

/**
 * Registered for PROVIDERS_CHANGED: puts whether the GPS provider is on into the status.
 */
class LocationProviderChangeReceiver @Inject constructor(
    private val stateHandler: StateHandler
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only GPS_PROVIDER is checked, so a change to another provider resends the unchanged GPS
        // value.
        stateHandler.setGps(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }
}
