/*
 * Immutable snapshot of device conditions that bear on tracking: connectivity, GPS and its
 * providers, power manager states, memory pressure and background restriction.
 */
package com.talvivex.tracker.state

/**
 * Only the last three fields are nullable; provider and network details are kept as plain strings
 * rather than structured types.
 */
data class SystemStatus(val wifi: Boolean,
                        val gps:Boolean,
                        val gpsProviders: String,
                        val highPrecisionGps: Boolean,
                        val pwrMgrIdleMode: Boolean,
                        val pwrMgrIsIgnoringBatteryOptimizations: Boolean,
                        val pwrMgrIsPowerSaveMode: Boolean,
                        val pwrMgrIsInteractive: Boolean,
                        val memoryPressure: Boolean,
                        val backgroundRestricted: Boolean?,
                        val networkCapabilities: String?,
                        val locationPowerSaveMode: String?)
