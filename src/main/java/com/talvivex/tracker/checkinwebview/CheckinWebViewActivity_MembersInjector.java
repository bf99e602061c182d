/*
 * Fills the config and logger fields of an existing CheckinWebViewActivity. injectMembers resolves
 * both providers and passes each value to a public static setter, which the component can also
 * call directly.
 */
package com.talvivex.tracker.checkinwebview;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CheckinWebViewActivity's config and logger.
 */
public final class CheckinWebViewActivity_MembersInjector implements MembersInjector<CheckinWebViewActivity> {
  /**
   * Kept unresolved until injectMembers runs.
   */
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<IneTrackerLogger> loggerProvider;

  public CheckinWebViewActivity_MembersInjector(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> loggerProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<CheckinWebViewActivity> create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> loggerProvider) {
    return new CheckinWebViewActivity_MembersInjector(
        trackerConfigProvider,
        loggerProvider);
  }

  /**
   * The config is set before the logger. If resolving the logger throws, the config is already in
   * place and the logger field keeps its previous value.
   */
  @Override
  public void injectMembers(CheckinWebViewActivity instance) {
    injectTrackerConfig(instance, trackerConfigProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must stay non-private.
   */
  public static void injectTrackerConfig(CheckinWebViewActivity instance,
      TrackerConfig trackerConfig) {
    instance.trackerConfig = trackerConfig;
  }

  /**
   * A plain assignment that overwrites any logger set earlier.
   */
  public static void injectLogger(CheckinWebViewActivity instance, IneTrackerLogger logger) {
    instance.logger = logger;
  }
}
