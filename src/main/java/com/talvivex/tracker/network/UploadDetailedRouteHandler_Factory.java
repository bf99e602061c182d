/*
 * Builds UploadDetailedRouteHandler objects for dependency injection from providers of the
 * NyomIoServiceProxy, the service scheduler, the config, an UploadDetailedRouteJob and the logger.
 * get() resolves four of them and passes the job provider unresolved to newInstance() and on to
 * the constructor. The handler itself then decides when and how often to ask for a job. create()
 * only stores the providers.
 */
package com.talvivex.tracker.network;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies UploadDetailedRouteHandler. The job provider itself is passed on, so each upload gets a
 * new job.
 */
public final class UploadDetailedRouteHandler_Factory implements Factory<UploadDetailedRouteHandler> {
  private final Provider<NyomIoServiceProxy> nyomIoServiceProxyProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  /**
   * Its type is Provider<UploadDetailedRouteJob>. Whether each get() on it yields a new job
   * depends on how UploadDetailedRouteJob is bound, not on this class.
   */
  private final Provider<UploadDetailedRouteJob> uploadDetailedRouteJobFactoryProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public UploadDetailedRouteHandler_Factory(
      Provider<NyomIoServiceProxy> nyomIoServiceProxyProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<UploadDetailedRouteJob> uploadDetailedRouteJobFactoryProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.nyomIoServiceProxyProvider = nyomIoServiceProxyProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.uploadDetailedRouteJobFactoryProvider = uploadDetailedRouteJobFactoryProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public UploadDetailedRouteHandler get() {
    // Only the job argument is left unresolved. The proxy, scheduler, config and logger are
    // resolved left to right on every call, so building a handler creates no job.
    return newInstance(
        nyomIoServiceProxyProvider.get(),
        trackerServiceSchedulerProvider.get(),
        trackerConfigProvider.get(),
        uploadDetailedRouteJobFactoryProvider,
        ineTrackerLoggerProvider.get());
  }

  public static UploadDetailedRouteHandler_Factory create(
      Provider<NyomIoServiceProxy> nyomIoServiceProxyProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<UploadDetailedRouteJob> uploadDetailedRouteJobFactoryProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new UploadDetailedRouteHandler_Factory(
        nyomIoServiceProxyProvider,
        trackerServiceSchedulerProvider,
        trackerConfigProvider,
        uploadDetailedRouteJobFactoryProvider,
        ineTrackerLoggerProvider);
  }

  /**
   * The job parameter is a provider, not a job, so direct callers pass something the handler can
   * call get() on later.
   */
  public static UploadDetailedRouteHandler newInstance(
      NyomIoServiceProxy nyomIoServiceProxy,
      TrackerServiceScheduler trackerServiceScheduler,
      TrackerConfig trackerConfig,
      Provider<UploadDetailedRouteJob> uploadDetailedRouteJobFactory,
      IneTrackerLogger ineTrackerLogger) {
    return new UploadDetailedRouteHandler(
        nyomIoServiceProxy,
        trackerServiceScheduler,
        trackerConfig,
        uploadDetailedRouteJobFactory,
        ineTrackerLogger);
  }
}
