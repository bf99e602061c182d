package com.talvivex.tracker.util

import android.content.Context
import android.location.Location
import android.location.LocationManager

object CommonFunctions {
    /**
     * Function for calculate the distance between the last Location and the recently received
     * Location.
     *
     * @param destination - Recently received Location.
     * @param lastLocation - The received Location before the recently received Location.
     * @return computed distance between Locations in meters
     */
    fun calculateDistanceBetween(destination: Location, lastLocation: Location): Double {
        // distanceBetween writes the distance in meters to index 0 and the start and end bearings
        // to indices 1 and 2, so three slots are needed.
        val distances = FloatArray(3)
        Location.distanceBetween(
            destination.getLatitude(), destination.getLongitude(), lastLocation.getLatitude(),
            lastLocation.getLongitude(), distances
        )
        return distances[0].toDouble()
    }

    /**
     * Function for check if a location provider enabled.
     *
     * @param provider - A location provider.
     * @param context - Context to be used
     * @return true if a location provider enabled;
     * false if the location provider disabled.
     */
    fun isProviderEnabled(provider: String, context: Context): Boolean {
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(provider)
    }

    /**
     * Counting the distance recording denominator by the current solution
     *
     * @param level - The indoor level
     * @return the denominator of the distance recording
     */
    fun indoorLevelToDivider(level: Int): Int {
        // Level 1 gives 10, 2 gives 5, 3 gives 2; zero, negative or higher levels give 1, the
        // smallest divider.
        when (level) {
            1 -> return 10
            2 -> return 5
            3 -> return 2
            else -> return 1
        }
    }

}
