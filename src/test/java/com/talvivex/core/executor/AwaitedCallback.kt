/*
 * Lets a test run an asynchronous API call as if it were blocking: call() hands a fresh callback
 * to the block that starts the call, then await() pumps the main looper until either outcome is
 * recorded and checks that it arrived on the main thread.
 */
package com.talvivex.core.executor

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Records the one outcome of an API call; await() runs the paused main looper until it arrives there. */
class AwaitedCallback<T> : AsyncCallback<T> {
    @Volatile private var done = false
    private var onMainThread = false
    var result: T? = null
    var errorId: Int? = null

    override fun onFinished(result: T) = finish { this.result = result }
    override fun onFailure(errorCode: Int?) = finish { errorId = errorCode }

    private fun finish(record: () -> Unit) {
        record()
        // The volatile write of done comes last, so the polling thread sees the result and the
        // thread flag once done reads true.
        onMainThread = Looper.myLooper() == Looper.getMainLooper()
        done = true
    }

    fun await(): AwaitedCallback<T> {
        val end = System.currentTimeMillis() + 20000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no result in time", done)
        assertTrue("result delivered off the main thread", onMainThread)
        return this
    }

    companion object {
        fun <T> call(block: (AsyncCallback<T>) -> Unit): AwaitedCallback<T> = AwaitedCallback<T>().also(block).await()
    }
}
