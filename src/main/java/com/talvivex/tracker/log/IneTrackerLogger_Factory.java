/*
 * Builds IneTrackerLogger objects for dependency injection from providers of the LogDao, the
 * service scheduler and the config. get() resolves the three providers and passes them to
 * newInstance(), the only place here that calls the logger's constructor. create() just keeps the
 * providers for later.
 */
package com.talvivex.tracker.log;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies IneTrackerLogger. Its first get() also resolves the log DAO, and with it the database.
 */
public final class IneTrackerLogger_Factory implements Factory<IneTrackerLogger> {
  private final Provider<LogDao> logDaoProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  public IneTrackerLogger_Factory(
      Provider<LogDao> logDaoProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    this.logDaoProvider = logDaoProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public IneTrackerLogger get() {
    // logDaoProvider is resolved on every get(), not only the first. It is resolved before the
    // scheduler and config, because Java evaluates the arguments left to right.
    return newInstance(
        logDaoProvider.get(),
        trackerServiceSchedulerProvider.get(),
        trackerConfigProvider.get());
  }

  public static IneTrackerLogger_Factory create(
      Provider<LogDao> logDaoProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    return new IneTrackerLogger_Factory(
        logDaoProvider,
        trackerServiceSchedulerProvider,
        trackerConfigProvider);
  }

  /**
   * Builds a logger straight from resolved objects, in the constructor's parameter order.
   */
  public static IneTrackerLogger newInstance(
      LogDao logDao,
      TrackerServiceScheduler trackerServiceScheduler,
      TrackerConfig trackerConfig) {
    return new IneTrackerLogger(
        logDao,
        trackerServiceScheduler,
        trackerConfig);
  }
}
