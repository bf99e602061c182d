/*
 * Builds LocationListenerDebug for Dagger from two providers, the logger and the tracker config.
 * Nothing is stored apart from the providers, so each get() constructs a new listener. create()
 * forwards to the constructor, and newInstance forwards to the listener's constructor.
 */
package com.talvivex.tracker.location;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies LocationListenerDebug with its logger and config.
 */
public final class LocationListenerDebug_Factory implements Factory<LocationListenerDebug> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  public LocationListenerDebug_Factory(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public LocationListenerDebug get() {
    // The logger is resolved before the config, matching the order of the listener's constructor
    // parameters.
    return newInstance(
        ineTrackerLoggerProvider.get(),
        trackerConfigProvider.get());
  }

  public static LocationListenerDebug_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    return new LocationListenerDebug_Factory(
        ineTrackerLoggerProvider,
        trackerConfigProvider);
  }

  /**
   * Usable without providers when both values are already built.
   */
  public static LocationListenerDebug newInstance(
      IneTrackerLogger ineTrackerLogger,
      TrackerConfig trackerConfig) {
    return new LocationListenerDebug(
        ineTrackerLogger,
        trackerConfig);
  }
}
