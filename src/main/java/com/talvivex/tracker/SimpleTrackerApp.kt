/*
 * Application base class that records itself as a global instance on creation and serves Dagger's
 * dispatching injector to Android components.
 */
package com.talvivex.tracker

import android.content.Context

import androidx.multidex.MultiDexApplication

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

/*
**********************
      Base Tracker App
**********************
*/


open class SimpleTrackerApp : MultiDexApplication(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        // Until this runs, reading instance or context throws, because the lateinit field is still
        // unset.
        instance = this
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    companion object {
        lateinit var instance: SimpleTrackerApp

        val context: Context
            get() = instance.applicationContext
    }
}
