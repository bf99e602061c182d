/*
 * Builds NyomageSender objects for dependency injection from providers of the logger, the
 * NyomIoServiceProxy, the PersistentStore, the service scheduler and the config. get() resolves
 * all five and passes them to newInstance(), which calls the constructor, while create() only
 * wraps the providers. The PersistentStore here is the same type that DataService writes new items
 * into.
 */
package com.talvivex.tracker.network;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.storage.PersistentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies NyomageSender, which sends the stored items through the proxy.
 */
public final class NyomageSender_Factory implements Factory<NyomageSender> {
  private final Provider<IneTrackerLogger> loggerProvider;

  /**
   * Resolved eagerly in get(), so each sender is built with a proxy object. The proxy's
   * constructor, as newInstance in NyomIoServiceProxy_Factory shows, takes its job and client only
   * as providers.
   */
  private final Provider<NyomIoServiceProxy> nyomioServiceProxyProvider;

  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  public NyomageSender_Factory(
      Provider<IneTrackerLogger> loggerProvider,
      Provider<NyomIoServiceProxy> nyomioServiceProxyProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    this.loggerProvider = loggerProvider;
    this.nyomioServiceProxyProvider = nyomioServiceProxyProvider;
    this.persistentStoreProvider = persistentStoreProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public NyomageSender get() {
    // Arguments are evaluated left to right, so the logger is resolved first and the config last.
    // If a provider throws, the remaining ones are not resolved and no sender is returned.
    return newInstance(
        loggerProvider.get(),
        nyomioServiceProxyProvider.get(),
        persistentStoreProvider.get(),
        trackerServiceSchedulerProvider.get(),
        trackerConfigProvider.get());
  }

  public static NyomageSender_Factory create(
      Provider<IneTrackerLogger> loggerProvider,
      Provider<NyomIoServiceProxy> nyomioServiceProxyProvider,
      Provider<PersistentStore> persistentStoreProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    return new NyomageSender_Factory(
        loggerProvider,
        nyomioServiceProxyProvider,
        persistentStoreProvider,
        trackerServiceSchedulerProvider,
        trackerConfigProvider);
  }

  /**
   * Builds a sender directly from resolved objects, in the constructor's order.
   */
  public static NyomageSender newInstance(
      IneTrackerLogger logger,
      NyomIoServiceProxy nyomioServiceProxy,
      PersistentStore persistentStore,
      TrackerServiceScheduler trackerServiceScheduler,
      TrackerConfig trackerConfig) {
    return new NyomageSender(
        logger,
        nyomioServiceProxy,
        persistentStore,
        trackerServiceScheduler,
        trackerConfig);
  }
}
