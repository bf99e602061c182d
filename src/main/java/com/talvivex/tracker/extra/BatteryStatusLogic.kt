/*
 * Reads battery level and voltage from the sticky battery-changed broadcast, logs them and sends
 * them as extended data. start() queues the first check after 15 s. Each later check queues the
 * next one 10 minutes ahead before it reads. stop() cancels the pending check.
 */
package com.talvivex.tracker.extra

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.talvivex.tracker.TrackerServiceScheduler
import com.talvivex.tracker.log.IneTrackerLogger
import com.talvivex.tracker.network.DataService
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import java.text.DecimalFormat
import javax.inject.Inject

class BatteryStatusLogic @Inject
constructor(private val trackerServiceScheduler: TrackerServiceScheduler, private val context: Context, private val dataService: DataService, private val ineTrackerLogger: IneTrackerLogger) {
    private var batteryCheckRunnable: Runnable? = null
    private var isInit: Boolean = false

    init {
        this.isInit = true
    }

    fun start() {
        isInit = true
        schedule()
    }

    private fun schedule() {
        // Removing the stored runnable first means a repeated start() replaces the pending check
        // instead of adding a second one.
        trackerServiceScheduler.removeCallbacks(batteryCheckRunnable)

        val runnable = Runnable {
            // isInit is cleared before rescheduling, so later delays are 10 minutes. The next
            // check is queued before batteryCheck runs.
            isInit = false
            schedule()
            batteryCheck()
        }
        batteryCheckRunnable = runnable
        var time = (10 * 60 * 1000).toLong()
        if (isInit) time = 15000

        trackerServiceScheduler.postDelayed(runnable, time)
    }

    private fun batteryCheck() {
        val batIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!

        val level = batIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val voltage = batIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)

        // Example: level 45 with scale 100 gives 45.0, which the "0" pattern formats as "45".
        val batteryPct = level.toFloat() / scale * 100f
        val df = DecimalFormat("0")
        val levelStr = df.format(batteryPct.toDouble())
        ineTrackerLogger.logI("STATE", "Battery level: $levelStr, battery voltage: $voltage")
        dataService.newExtData(ExtDataFactory.create(ExtendedDataType.BATTERY_PERCENT, levelStr))
        dataService.newExtData(ExtDataFactory.create(ExtendedDataType.BATTERY_VOLTAGE, Integer.toString(voltage)))
    }

    fun stop() {
        trackerServiceScheduler.removeCallbacks(batteryCheckRunnable)
        batteryCheckRunnable = null
    }
}
