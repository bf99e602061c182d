package com.talvivex.tracker.network

/**
 * A transfer was cut short because the Nyom stream disconnected.
 */
class StreamDisconnectedException : Exception("Nyom stream disconnected")
