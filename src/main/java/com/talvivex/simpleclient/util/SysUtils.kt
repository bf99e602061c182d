package com.talvivex.simpleclient.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

object SysUtils {

    /**
     * The app's version name and/or build number, e.g. "1.4.2" or "1.4.2 (142)"; empty when the
     * package cannot be read.
     */
    fun getVersionAndBuild(context: Context, showVersion: Boolean, showBuild: Boolean): String {
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        }
        val parts = ArrayList<String>()
        if (showVersion) parts.add(info.versionName ?: "")
        if (showBuild) parts.add("(${PackageInfoCompat.getLongVersionCode(info)})")
        return parts.joinToString(" ").trim()
    }
}
