package com.talvivex.testutil

import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl

/**
 * Forgets WorkManager's and androidx.startup's instances from earlier tests, as a newly started
 * process has none: Robolectric runs every test in one process, where they keep the first test's
 * context.
 */
fun forgetEarlierWorkManager() {
    for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
}
