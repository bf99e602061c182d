/*
 * Builds a PermissionManager from a Context, the logger and the tracker config, in that order to
 * match the constructor. get asks each provider once in that order and passes the results to
 * newInstance, which only calls the constructor.
 */
package com.talvivex.tracker.util;

import android.content.Context;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PermissionManager. The component hands it the application context.
 */
public final class PermissionManager_Factory implements Factory<PermissionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  public PermissionManager_Factory(
      Provider<Context> contextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    this.contextProvider = contextProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
  }

  /**
   * Returns a new PermissionManager on every call; the factory keeps no instance.
   */
  @Override
  public PermissionManager get() {
    return newInstance(
        contextProvider.get(),
        ineTrackerLoggerProvider.get(),
        trackerConfigProvider.get());
  }

  public static PermissionManager_Factory create(
      Provider<Context> contextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    return new PermissionManager_Factory(
        contextProvider,
        ineTrackerLoggerProvider,
        trackerConfigProvider);
  }

  /**
   * Public so callers that already hold the three objects can skip the providers. It adds no
   * checks of its own.
   */
  public static PermissionManager newInstance(
      Context context,
      IneTrackerLogger ineTrackerLogger,
      TrackerConfig trackerConfig) {
    return new PermissionManager(
        context,
        ineTrackerLogger,
        trackerConfig);
  }
}
