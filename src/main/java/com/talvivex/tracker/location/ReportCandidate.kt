/*
 * Holds a location fix, whether reporting it is required, and its cause.
 */
package com.talvivex.tracker.location

import android.location.Location

data class ReportCandidate(val location: Location, val isRequired: Boolean, val cause: LocationCause)
