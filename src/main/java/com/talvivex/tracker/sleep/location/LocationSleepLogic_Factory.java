/*
 * Dagger factory for LocationSleepLogic. create keeps providers for TrackerConfig,
 * SleepStateContext, TrackerServiceScheduler, BadLocationDecisionMaker and WakeupWorkManager. get
 * reads all five at call time and passes them through newInstance to the constructor in that
 * order.
 */
package com.talvivex.tracker.sleep.location;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.sleep.SleepStateContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies LocationSleepLogic.
 */
public final class LocationSleepLogic_Factory implements Factory<LocationSleepLogic> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<SleepStateContext> sleepStateContextProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<BadLocationDecisionMaker> badLocationDecisionMakerProvider;

  private final Provider<WakeupWorkManager> wakeupWorkManagerProvider;

  public LocationSleepLogic_Factory(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<SleepStateContext> sleepStateContextProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<BadLocationDecisionMaker> badLocationDecisionMakerProvider,
      Provider<WakeupWorkManager> wakeupWorkManagerProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.sleepStateContextProvider = sleepStateContextProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.badLocationDecisionMakerProvider = badLocationDecisionMakerProvider;
    this.wakeupWorkManagerProvider = wakeupWorkManagerProvider;
  }

  @Override
  public LocationSleepLogic get() {
    // Each get builds a new LocationSleepLogic. Only its dependencies can be shared, depending on
    // their scopes.
    return newInstance(
        trackerConfigProvider.get(),
        sleepStateContextProvider.get(),
        trackerServiceSchedulerProvider.get(),
        badLocationDecisionMakerProvider.get(),
        wakeupWorkManagerProvider.get());
  }

  public static LocationSleepLogic_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<SleepStateContext> sleepStateContextProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<BadLocationDecisionMaker> badLocationDecisionMakerProvider,
      Provider<WakeupWorkManager> wakeupWorkManagerProvider) {
    return new LocationSleepLogic_Factory(
        trackerConfigProvider,
        sleepStateContextProvider,
        trackerServiceSchedulerProvider,
        badLocationDecisionMakerProvider,
        wakeupWorkManagerProvider);
  }

  /**
   * Static, so a LocationSleepLogic can be built from five objects already at hand.
   */
  public static LocationSleepLogic newInstance(
      TrackerConfig trackerConfig,
      SleepStateContext sleepStateContext,
      TrackerServiceScheduler trackerServiceScheduler,
      BadLocationDecisionMaker badLocationDecisionMaker,
      WakeupWorkManager wakeupWorkManager) {
    return new LocationSleepLogic(
        trackerConfig,
        sleepStateContext,
        trackerServiceScheduler,
        badLocationDecisionMaker,
        wakeupWorkManager);
  }
}
