package com.talvivex.tracker.sleep.accelerometer

import android.location.Location
import com.talvivex.tracker.storage.entity.IneLocation
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The last known location, for the SOS text and for ext data sent with a location, and the last
 * speed, for the accelerometer sleep. A less precise fix replaces only an empty cache.
 */
@Singleton
class LastLocationCache @Inject constructor() {

    @Volatile
    var location: IneLocation? = null
        private set

    @Volatile
    private var speedMps = 0f

    fun onLocationChanged(location: Location, lessPrecise: Boolean) {
        speedMps = location.speed
        if (!lessPrecise || this.location == null) {
            this.location = IneLocation.fromAndroidLocation(
                location.latitude, location.longitude, location.time, location.accuracy,
                location.altitude, location.bearing, location.speed
            )
        }
    }

    /**
     * Speed of the last fix in m/s (IneLocation keeps knots).
     */
    fun getSpeed(): Float = speedMps
}
