/*
 * Builds TrackerConfigWriter from the config, the logger and a provider of AutoPrivateService.
 * get() resolves the first two when called and passes the third through unchanged. newInstance
 * then hands all three to the constructor in that order.
 */
package com.talvivex.tracker.config;

import com.talvivex.tracker.autoprivate.AutoPrivateService;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies TrackerConfigWriter. The auto-private service is passed on as a provider, which breaks
 * the cycle through the push handler.
 */
public final class TrackerConfigWriter_Factory implements Factory<TrackerConfigWriter> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<AutoPrivateService> autoPrivateServiceProvider;

  public TrackerConfigWriter_Factory(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<AutoPrivateService> autoPrivateServiceProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.autoPrivateServiceProvider = autoPrivateServiceProvider;
  }

  /**
   * The auto-private provider is not called here, so building a writer never constructs
   * AutoPrivateService. That happens only if the writer calls get() on the provider.
   */
  @Override
  public TrackerConfigWriter get() {
    return newInstance(
        trackerConfigProvider.get(),
        ineTrackerLoggerProvider.get(),
        autoPrivateServiceProvider);
  }

  public static TrackerConfigWriter_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<AutoPrivateService> autoPrivateServiceProvider) {
    return new TrackerConfigWriter_Factory(
        trackerConfigProvider,
        ineTrackerLoggerProvider,
        autoPrivateServiceProvider);
  }

  /**
   * The third argument must be a Provider even when this is called outside the factory.
   */
  public static TrackerConfigWriter newInstance(
      TrackerConfig trackerConfig,
      IneTrackerLogger ineTrackerLogger,
      Provider<AutoPrivateService> autoPrivateService) {
    return new TrackerConfigWriter(
        trackerConfig,
        ineTrackerLogger,
        autoPrivateService);
  }
}
