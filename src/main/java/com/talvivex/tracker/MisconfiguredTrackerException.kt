package com.talvivex.tracker

/**
 * Thrown on start when the native id, the secret or the server address is missing.
 */
class MisconfiguredTrackerException : RuntimeException("Tracker is not configured: nativeId, secret or serverAddress is empty")
