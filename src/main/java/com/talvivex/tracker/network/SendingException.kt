package com.talvivex.tracker.network

/**
 * A transfer failed because the server's answer did not match it.
 */
class SendingException(message: String) : Exception(message)
