/*
 * Builds a SosMessageSender from the tracker config, a Context, the logger and the last-location
 * cache. get asks each of the four providers once, in the order the constructor takes them, and
 * passes the results to newInstance, which does nothing but call the constructor. create and the
 * public constructor are two ways to wrap the providers. newInstance serves callers that already
 * hold the four objects.
 */
package com.talvivex.tracker.sos;

import android.content.Context;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.sleep.accelerometer.LastLocationCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SosMessageSender.
 */
public final class SosMessageSender_Factory implements Factory<SosMessageSender> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  /**
   * The cache type lives in the accelerometer sleep package; this factory only passes it through.
   */
  private final Provider<LastLocationCache> lastLocationCacheProvider;

  public SosMessageSender_Factory(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<Context> contextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<LastLocationCache> lastLocationCacheProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.contextProvider = contextProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.lastLocationCacheProvider = lastLocationCacheProvider;
  }

  /**
   * No instance is kept between calls, so each get yields a separate sender.
   */
  @Override
  public SosMessageSender get() {
    return newInstance(
        trackerConfigProvider.get(),
        contextProvider.get(),
        ineTrackerLoggerProvider.get(),
        lastLocationCacheProvider.get());
  }

  public static SosMessageSender_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<Context> contextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<LastLocationCache> lastLocationCacheProvider) {
    return new SosMessageSender_Factory(
        trackerConfigProvider,
        contextProvider,
        ineTrackerLoggerProvider,
        lastLocationCacheProvider);
  }

  /**
   * Values keep the constructor's order: config, context, logger, cache. None is checked for null
   * here.
   */
  public static SosMessageSender newInstance(
      TrackerConfig trackerConfig,
      Context context,
      IneTrackerLogger ineTrackerLogger,
      LastLocationCache lastLocationCache) {
    return new SosMessageSender(
        trackerConfig,
        context,
        ineTrackerLogger,
        lastLocationCache);
  }
}
