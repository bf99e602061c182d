package com.talvivex.tracker.pairing

/**
 * The outcome of a pairing: exactly one of the two is called, on the main thread.
 */
interface PairCompletedCallback {
    fun onCompleted()
    fun onFailure(error: Throwable)
}
