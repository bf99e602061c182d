/*
 * Builds a WakeupWorkManager from a tracker config and a logger. get asks each provider once, in
 * the order the constructor takes them, and passes the results to newInstance, which only calls
 * the constructor. create wraps the providers, and newInstance serves callers that already hold
 * both objects.
 */
package com.talvivex.tracker.sleep.location;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies WakeupWorkManager with the config and logger.
 */
public final class WakeupWorkManager_Factory implements Factory<WakeupWorkManager> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public WakeupWorkManager_Factory(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  /**
   * Keeps no instance: each call asks both providers again and returns a new manager.
   */
  @Override
  public WakeupWorkManager get() {
    return newInstance(
        trackerConfigProvider.get(),
        ineTrackerLoggerProvider.get());
  }

  public static WakeupWorkManager_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new WakeupWorkManager_Factory(
        trackerConfigProvider,
        ineTrackerLoggerProvider);
  }

  public static WakeupWorkManager newInstance(
      TrackerConfig trackerConfig,
      IneTrackerLogger ineTrackerLogger) {
    return new WakeupWorkManager(
        trackerConfig,
        ineTrackerLogger);
  }
}
