package com.talvivex.simpleclient.autostart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Hands BOOT_COMPLETED to [StartOnBootService], which decides whether the tracker starts.
 */
class BootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            StartOnBootService.enqueueWork(context, intent)
        }
    }
}
