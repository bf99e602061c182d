/*
 * Builds DetailedLocationCollector objects for dependency injection from providers of the config,
 * the DiffRouteDao, the service scheduler and the logger. get() resolves all four on each call and
 * hands them to newInstance(), which alone calls the constructor. create() only stores the
 * providers, so nothing is resolved before the first get().
 */
package com.talvivex.tracker.location.detailed;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies DetailedLocationCollector with the diff-route DAO it stores batches in.
 */
public final class DetailedLocationCollector_Factory implements Factory<DetailedLocationCollector> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  /**
   * Resolves to the Room DAO whose insert, id-ordered loadAll and batch delete work on stored
   * DiffRouteEntity rows.
   */
  private final Provider<DiffRouteDao> diffRouteDaoProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public DetailedLocationCollector_Factory(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<DiffRouteDao> diffRouteDaoProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.diffRouteDaoProvider = diffRouteDaoProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public DetailedLocationCollector get() {
    // Providers are resolved left to right, config first and logger last. An exception from any of
    // them leaves no collector built.
    return newInstance(
        trackerConfigProvider.get(),
        diffRouteDaoProvider.get(),
        trackerServiceSchedulerProvider.get(),
        ineTrackerLoggerProvider.get());
  }

  public static DetailedLocationCollector_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<DiffRouteDao> diffRouteDaoProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new DetailedLocationCollector_Factory(
        trackerConfigProvider,
        diffRouteDaoProvider,
        trackerServiceSchedulerProvider,
        ineTrackerLoggerProvider);
  }

  /**
   * Takes resolved objects in the constructor's order, so a collector can be built without going
   * through providers.
   */
  public static DetailedLocationCollector newInstance(
      TrackerConfig trackerConfig,
      DiffRouteDao diffRouteDao,
      TrackerServiceScheduler trackerServiceScheduler,
      IneTrackerLogger ineTrackerLogger) {
    return new DetailedLocationCollector(
        trackerConfig,
        diffRouteDao,
        trackerServiceScheduler,
        ineTrackerLogger);
  }
}
