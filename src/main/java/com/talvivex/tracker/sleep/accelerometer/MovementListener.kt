/*
 * On each accelerometer sample, stamps the state handler with the wall-clock time and asks the
 * decision maker whether the sample shows movement. On movement, it wakes the sleep scheduler with
 * that same time.
 */
package com.talvivex.tracker.sleep.accelerometer

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.talvivex.tracker.state.StateHandler
import javax.inject.Inject

/**
 * Accelerometer listener: a sample that shows movement wakes the sleep scheduler up.
 */
class MovementListener @Inject constructor(
    private val accelerometerSleepScheduler: AccelerometerSleepScheduler,
    private val accelerometerSleepDecisonMaker: AccelerometerSleepDecisonMaker,
    private val stateHandler: StateHandler
) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        val now = System.currentTimeMillis()
        stateHandler.lastAccelerometerUpdateTime = now
        val values = event.values
        // Example with values (0, 3, 9.81): the magnitude is √105.24 ≈ 10.26, and minus gravity
        // that leaves ≈ 0.45. This sample wakes the scheduler only if accelerationThreshold is
        // below 0.45.
        if (accelerometerSleepDecisonMaker.isMovement(values[0], values[1], values[2], now)) {
            accelerometerSleepScheduler.wakeUp(now)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
