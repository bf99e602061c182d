/*
 * Builds one DEVICE_INFO record as a single line of text from Build fields and this app's package
 * info, then wraps it with ExtDataFactory.
 */
package com.talvivex.tracker.extra

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.talvivex.tracker.storage.entity.ExtDataFactory
import com.talvivex.tracker.storage.entity.ExtendedDataType
import com.talvivex.tracker.storage.entity.IneExtendedData

/**
 * The DEVICE_INFO sent at each start: the device, its OS and this app's version.
 */
object DeviceInfoProvider {
    fun createDevInfoData(context: Context): IneExtendedData {
        // Any exception from the package lookup leaves just the package name, so a failed lookup
        // does not stop the record.
        val app = try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            "${context.packageName} ${info.versionName} (${PackageInfoCompat.getLongVersionCode(info)})"
        } catch (e: Exception) {
            context.packageName
        }
        // For package a.b with versionName 1.2 and version code 12, the app part reads a.b 1.2
        // (12).
        val text = "device: ${Build.MANUFACTURER} ${Build.MODEL}, " +
                "os: Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT}), app: $app"
        return ExtDataFactory.create(ExtendedDataType.DEVICE_INFO, text)
    }
}
