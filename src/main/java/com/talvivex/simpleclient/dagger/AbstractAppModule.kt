/*
 * Dagger module whose ContributesAndroidInjector methods generate injectors, so each listed
 * activity and the boot service can be injected through dagger.android.
 */
package com.talvivex.simpleclient.dagger

import com.talvivex.simpleclient.activity.FirstLoginActivity
import com.talvivex.simpleclient.activity.MainActivity
import com.talvivex.simpleclient.activity.OnboardingActivity
import com.talvivex.simpleclient.autostart.StartOnBootService

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Contributes the Android injectors for the app's activities and services.
 */
@Module
internal abstract class AbstractAppModule {
    @ContributesAndroidInjector
    internal abstract fun firstLoginActivity(): FirstLoginActivity

    @ContributesAndroidInjector
    internal abstract fun mainActivity(): MainActivity

    @ContributesAndroidInjector
    internal abstract fun onboardingActivity(): OnboardingActivity

    /**
     * Without this entry, AndroidInjection.inject in StartOnBootService.onCreate finds no injector
     * for that class.
     */
    @ContributesAndroidInjector
    internal abstract fun startOnBootService(): StartOnBootService
}
