/*
 * Controls accelerometer-based sleep detection. start registers the movement listener on the
 * default accelerometer. Only if that succeeds does it acquire the optional partial wake lock and
 * arm the sleep scheduler's stoppage timer, and it records the outcome in the state handler either
 * way. stop releases the wake lock, cancels the scheduler and unregisters the listener. The config
 * flag accelerometerSleepEnabled gates registration, stopping and waking.
 */
package com.talvivex.tracker.sleep.accelerometer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.PowerManager
import com.talvivex.tracker.config.TrackerConfig
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.state.StateHandler
import javax.inject.Inject

class AccelerometerSleepLogic @Inject constructor(
    private val ineTrackerLogger: IneTrackerLogger,
    context: Context,
    private val movementListener: MovementListener,
    private val accelerometerSleepScheduler: AccelerometerSleepScheduler,
    private val trackerConfig: TrackerConfig,
    private val stateHandler: StateHandler
) {

    private val mSensorManager =  context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    /**
     * Android wake locks count references by default; the isHeld check in acquireWakeLock keeps
     * this lock at one acquisition, so the single release in stop frees it.
     */
    private val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Inetracker:AccelerometerWakeLock")
    /**
     * getDefaultSensor returns null on devices without an accelerometer, and registration then
     * reports failure.
     */
    private val mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    fun start() {
        ineTrackerLogger.logI("ACCELEROMETER", "Sleep logic started")
        // The wake lock and the timer are only set up after registration succeeds, so a disabled
        // config or a missing sensor leaves neither behind.
        if (registerListener()) {
            ineTrackerLogger.logI("ACCELEROMETER", "Accelerometer sleep logic is registered")
            acquireWakeLock()
            accelerometerSleepScheduler.resetSleepScheduler(System.currentTimeMillis())
            stateHandler.accelerometerSleepLogicStarted = true
        }
        else {
            ineTrackerLogger.logW("ACCELEROMETER", "Accelerometer sleep logic is not registered")
            stateHandler.accelerometerSleepLogicStarted = false
        }
    }

    private fun acquireWakeLock() {
        // A second start while the lock is held only logs a warning, which keeps the acquisition
        // count at one.
        if (trackerConfig.enableAccelerometerWakeLock && !wakeLock.isHeld) {
            // No timeout is given, so the lock stays held until stop releases it.
            wakeLock.acquire()
            ineTrackerLogger.logI("ACCELEROMETER", "Wake lock acquired")
        }
        else {
            ineTrackerLogger.logW("ACCELEROMETER", "Wakelock cannot be acquired. " +
                    "enableAccelerometerWakeLock: ${trackerConfig.enableAccelerometerWakeLock}, Wakelock is already held: ${wakeLock.isHeld}")
        }
    }

    private fun registerListener(): Boolean {
        // The config is checked first, so registration is never attempted when accelerometer sleep
        // is disabled.
        return if (!trackerConfig.accelerometerSleepEnabled) {
            ineTrackerLogger.logW("ACCELEROMETER", "Accelerometer sleep is not enabled by config")
            false
        }
        else if (mSensorManager.registerListener(movementListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL)) {
            ineTrackerLogger.logI("ACCELEROMETER", "Sensor is available")
            true
        } else {
            ineTrackerLogger.logW("ACCELEROMETER", "Sensor is not available")
            false
        }
    }


    fun stop() {
        // Depends only on config, not on whether start registered, so the scheduler stop and
        // unregister calls run even after a failed registration.
        if (trackerConfig.accelerometerSleepEnabled) {
            if (wakeLock.isHeld) {
                ineTrackerLogger.logI("ACCELEROMETER", "Wake lock released")
                wakeLock.release()
            } else {
                ineTrackerLogger.logW("ACCELEROMETER", "Wake lock was not released because it was not held")
            }
            accelerometerSleepScheduler.stop()
            mSensorManager.unregisterListener(movementListener)
            ineTrackerLogger.logI("ACCELEROMETER", "Sleep logic stopped")
        }
        else {
            ineTrackerLogger.logW("ACCELEROMETER", "Accelerometer sleep logic cannot be stopped, " +
                    "because it was not started.")
        }
        // Cleared in both branches.
        stateHandler.accelerometerSleepLogicStarted = false
    }

    /**
     * Calls resetSleepScheduler directly, so the timer is rearmed whether or not the scheduler is
     * asleep, and its isSleep flag and the sleep context are left untouched.
     */
    fun wakeUpAndResetIfSleeping(timeMillis: Long) {
        if (trackerConfig.accelerometerSleepEnabled) {
            accelerometerSleepScheduler.resetSleepScheduler(timeMillis)
        }
    }

}
