package com.talvivex.tracker.sleep.accelerometer

import android.hardware.SensorManager
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.extra.AccelerometerStatHelper
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Decides from one accelerometer sample whether the device moves: the magnitude of the
 * acceleration differs from gravity by more than accelerationThreshold (m/s²).
 */
@Singleton
class AccelerometerSleepDecisonMaker @Inject constructor(
    private val accelerometerStatHelper: AccelerometerStatHelper,
    private val trackerConfig: TrackerConfig
) {
    @Synchronized
    fun isMovement(x: Float, y: Float, z: Float, timeMillis: Long): Boolean {
        val acceleration = abs(sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH)
        val above = acceleration > trackerConfig.accelerationThreshold
        accelerometerStatHelper.update(acceleration, above, timeMillis)
        return above
    }
}
