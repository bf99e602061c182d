/*
 * Dagger factory for AccelerometerSleepScheduler. create keeps providers for TrackerConfig,
 * TrackerServiceScheduler, SleepStateContext and LastLocationCache. get reads all four at call
 * time and passes them through newInstance to the scheduler's constructor in that order.
 */
package com.talvivex.tracker.sleep.accelerometer;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.sleep.SleepStateContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AccelerometerSleepScheduler.
 */
public final class AccelerometerSleepScheduler_Factory implements Factory<AccelerometerSleepScheduler> {
  /**
   * The config provider is read once per get, so a scheduler keeps whatever TrackerConfig object
   * it was built with.
   */
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<SleepStateContext> sleepStateContextProvider;

  private final Provider<LastLocationCache> lastLocationCacheProvider;

  public AccelerometerSleepScheduler_Factory(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<SleepStateContext> sleepStateContextProvider,
      Provider<LastLocationCache> lastLocationCacheProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.sleepStateContextProvider = sleepStateContextProvider;
    this.lastLocationCacheProvider = lastLocationCacheProvider;
  }

  @Override
  public AccelerometerSleepScheduler get() {
    return newInstance(
        trackerConfigProvider.get(),
        trackerServiceSchedulerProvider.get(),
        sleepStateContextProvider.get(),
        lastLocationCacheProvider.get());
  }

  public static AccelerometerSleepScheduler_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<SleepStateContext> sleepStateContextProvider,
      Provider<LastLocationCache> lastLocationCacheProvider) {
    return new AccelerometerSleepScheduler_Factory(
        trackerConfigProvider,
        trackerServiceSchedulerProvider,
        sleepStateContextProvider,
        lastLocationCacheProvider);
  }

  /**
   * Static, so the scheduler can be built from objects already at hand, skipping the providers.
   */
  public static AccelerometerSleepScheduler newInstance(
      TrackerConfig trackerConfig,
      TrackerServiceScheduler trackerServiceScheduler,
      SleepStateContext sleepStateContext,
      LastLocationCache lastLocationCache) {
    return new AccelerometerSleepScheduler(
        trackerConfig,
        trackerServiceScheduler,
        sleepStateContext,
        lastLocationCache);
  }
}
