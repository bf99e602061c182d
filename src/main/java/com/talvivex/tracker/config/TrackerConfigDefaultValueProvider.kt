package com.talvivex.tracker.config

/**
 * Supplies the defaults of the config values that differ between app flavors.
 */
interface TrackerConfigDefaultValueProvider {
    fun sosSmsSendEnabled(): Boolean
    fun sosSmsToNumber(): String
    fun forcePrivateImageUrl(): String
    fun checkInUsingWebView(): Boolean
    fun checkInUrl(): String
}
