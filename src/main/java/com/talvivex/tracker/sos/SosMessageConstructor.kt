package com.talvivex.tracker.sos

import com.talvivex.tracker.storage.entity.IneLocation
import java.util.Locale

/**
 * Builds the SOS SMS text. A flavor may supply its own; null from constructMessage means the
 * default text.
 */
abstract class SosMessageConstructor {
    open fun constructMessage(location: IneLocation?): String? = null

    fun getGoogleMapsLink(location: IneLocation): String =
        String.format(Locale.US, "https://maps.google.com/?q=%.6f,%.6f", location.lat, location.lon)
}
