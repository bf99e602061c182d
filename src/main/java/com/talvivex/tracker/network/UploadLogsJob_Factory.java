/*
 * Dagger factory for UploadLogsJob. create keeps providers for the logger, the LogDao and the
 * TrackerConfig. get reads all three and hands them to newInstance, which calls the job's
 * constructor in that same order.
 */
package com.talvivex.tracker.network;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.log.LogDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies UploadLogsJob. Each get() builds a new job.
 */
public final class UploadLogsJob_Factory implements Factory<UploadLogsJob> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<LogDao> logDaoProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  public UploadLogsJob_Factory(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<LogDao> logDaoProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.logDaoProvider = logDaoProvider;
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public UploadLogsJob get() {
    // Each dependency is fetched at call time, so a job built later gets whatever its providers
    // yield then. For example, every job gets the same TrackerConfig if that binding is scoped.
    return newInstance(
        ineTrackerLoggerProvider.get(),
        logDaoProvider.get(),
        trackerConfigProvider.get());
  }

  public static UploadLogsJob_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<LogDao> logDaoProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    return new UploadLogsJob_Factory(
        ineTrackerLoggerProvider,
        logDaoProvider,
        trackerConfigProvider);
  }

  /**
   * Static, so code that already holds the three objects can build a job without a factory.
   */
  public static UploadLogsJob newInstance(
      IneTrackerLogger ineTrackerLogger,
      LogDao logDao,
      TrackerConfig trackerConfig) {
    return new UploadLogsJob(
        ineTrackerLogger,
        logDao,
        trackerConfig);
  }
}
