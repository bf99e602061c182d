/*
 * Builds LocationQualityLogic objects for dependency injection from a tracker config provider and
 * a logger provider. A component keeps one factory made by create() and calls get(). get()
 * resolves both providers and hands the results to newInstance(), which is the only place here
 * that calls the constructor.
 */
package com.talvivex.tracker.location;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies LocationQualityLogic with the config and logger.
 */
public final class LocationQualityLogic_Factory implements Factory<LocationQualityLogic> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public LocationQualityLogic_Factory(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public LocationQualityLogic get() {
    // Java evaluates the arguments left to right, so the config is resolved before the logger. If
    // either provider throws, no LocationQualityLogic is built.
    return newInstance(
        trackerConfigProvider.get(),
        ineTrackerLoggerProvider.get());
  }

  public static LocationQualityLogic_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new LocationQualityLogic_Factory(
        trackerConfigProvider,
        ineTrackerLoggerProvider);
  }

  public static LocationQualityLogic newInstance(
      TrackerConfig trackerConfig,
      IneTrackerLogger ineTrackerLogger) {
    return new LocationQualityLogic(
        trackerConfig,
        ineTrackerLogger);
  }
}
