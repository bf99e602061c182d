package com.talvivex.tracker.config

/**
 * The defaults of a plain install: no SOS SMS, no force-private image and check-in by event.
 */
class DefaultTrackerConfigProvider : TrackerConfigDefaultValueProvider {
    override fun sosSmsSendEnabled() = false
    override fun sosSmsToNumber() = ""
    override fun forcePrivateImageUrl() = ""
    override fun checkInUsingWebView() = false
    override fun checkInUrl() = ""
}
