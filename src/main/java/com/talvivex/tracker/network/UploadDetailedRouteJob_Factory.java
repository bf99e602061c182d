/*
 * Dagger factory for UploadDetailedRouteJob. create stores a logger provider and a DiffRouteDao
 * provider. get reads both and passes them to newInstance, which calls the job's constructor in
 * that order.
 */
package com.talvivex.tracker.network;

import com.talvivex.tracker.location.detailed.DiffRouteDao;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies UploadDetailedRouteJob. Each get() builds a new job.
 */
public final class UploadDetailedRouteJob_Factory implements Factory<UploadDetailedRouteJob> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<DiffRouteDao> routeDaoProvider;

  public UploadDetailedRouteJob_Factory(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<DiffRouteDao> routeDaoProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.routeDaoProvider = routeDaoProvider;
  }

  @Override
  public UploadDetailedRouteJob get() {
    // The providers are read on every call, not when the factory is built. Whether jobs share one
    // logger and one DAO therefore depends on how those providers are scoped.
    return newInstance(
        ineTrackerLoggerProvider.get(),
        routeDaoProvider.get());
  }

  public static UploadDetailedRouteJob_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<DiffRouteDao> routeDaoProvider) {
    return new UploadDetailedRouteJob_Factory(
        ineTrackerLoggerProvider,
        routeDaoProvider);
  }

  public static UploadDetailedRouteJob newInstance(
      IneTrackerLogger ineTrackerLogger,
      DiffRouteDao routeDao) {
    return new UploadDetailedRouteJob(
        ineTrackerLogger,
        routeDao);
  }
}
