/*
 * Transport kinds of the active network.
 */
package com.talvivex.tracker.network

enum class ConnectionType {WIFI, CELLULAR}
