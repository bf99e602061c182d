package com.talvivex.tracker.dagger;

import com.talvivex.tracker.TrackerService;
import com.talvivex.tracker.checkinwebview.CheckinWebViewActivity;
import com.talvivex.tracker.notification.togglestate.ToggleStateReceiver;
import com.talvivex.tracker.sleep.location.WakeupReceiver;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Contributes the Android injectors for the tracker library's service, receivers and activity.
 * Each method stands for the AbstractLibModule_* module named after it (TrackerService,
 * WakeUpReceiver, TurnOffReceiver, CheckinWebViewActivity), which declares its subcomponent.
 */
@Module
public abstract class AbstractLibModule {
  @ContributesAndroidInjector
  abstract TrackerService trackerService();

  @ContributesAndroidInjector
  abstract WakeupReceiver wakeUpReceiver();

  @ContributesAndroidInjector
  abstract ToggleStateReceiver turnOffReceiver();

  @ContributesAndroidInjector
  abstract CheckinWebViewActivity checkinWebViewActivity();
}
