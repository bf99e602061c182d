/*
 * Dagger factory for AccelerometerSleepDecisonMaker. get reads an AccelerometerStatHelper and a
 * TrackerConfig from their providers. newInstance passes them, in that order, to the constructor.
 */
package com.talvivex.tracker.sleep.accelerometer;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.extra.AccelerometerStatHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AccelerometerSleepDecisonMaker with its stat helper and config.
 */
public final class AccelerometerSleepDecisonMaker_Factory implements Factory<AccelerometerSleepDecisonMaker> {
  /**
   * Every isMovement call updates this helper. If the provider is scoped, all decision makers feed
   * one set of statistics.
   */
  private final Provider<AccelerometerStatHelper> accelerometerStatHelperProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  public AccelerometerSleepDecisonMaker_Factory(
      Provider<AccelerometerStatHelper> accelerometerStatHelperProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    this.accelerometerStatHelperProvider = accelerometerStatHelperProvider;
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public AccelerometerSleepDecisonMaker get() {
    // AccelerometerSleepDecisonMaker is @Singleton, so in a singleton component this get runs
    // once. isMovement's lock then guards the one shared helper.
    return newInstance(
        accelerometerStatHelperProvider.get(),
        trackerConfigProvider.get());
  }

  public static AccelerometerSleepDecisonMaker_Factory create(
      Provider<AccelerometerStatHelper> accelerometerStatHelperProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    return new AccelerometerSleepDecisonMaker_Factory(
        accelerometerStatHelperProvider,
        trackerConfigProvider);
  }

  public static AccelerometerSleepDecisonMaker newInstance(
      AccelerometerStatHelper accelerometerStatHelper,
      TrackerConfig trackerConfig) {
    return new AccelerometerSleepDecisonMaker(
        accelerometerStatHelper,
        trackerConfig);
  }
}
