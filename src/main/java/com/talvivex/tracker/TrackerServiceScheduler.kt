/*
 * Runs tracker work on one dedicated background thread started at construction. Posted runnables,
 * delayed runnables and Rx work scheduled through getSchedulerForRx all share that thread's
 * looper. They therefore run one at a time in queue order.
 */
package com.talvivex.tracker

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import com.talvivex.tracker.allopen.OpenClassOnDebug

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject
import javax.inject.Singleton

@OpenClassOnDebug
@Singleton
open class TrackerServiceScheduler @Inject constructor() {
    private val handlerThread = HandlerThread("TrackerServiceHandler")
    val handler : Handler

    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }


    open fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    open fun removeCallbacks(runnable: Runnable?){
        // A null runnable is ignored here and in postDelayed, whereas post requires a non-null
        // one.
        if(runnable != null)
            handler.removeCallbacks(runnable)
    }

    open fun postDelayed(runnable: Runnable?, delayMillis: Long) {
        if (runnable != null)
            handler.postDelayed(runnable, delayMillis)
    }

    open val looper: Looper get() = handlerThread.looper

    open fun getSchedulerForRx(): Scheduler {
        return AndroidSchedulers.from(handlerThread.looper)
    }
}
