/*
 * Builds the PersistentStore through LibModule.providesPersistentStore. The factory keeps the
 * module and five providers: the extended-data and location DAOs, TrackerServiceScheduler,
 * IneTrackerLogger and TrackerConfig. get() pulls one value from each provider and passes them to
 * the static providesPersistentStore, which calls the module, and no result is kept here. Because
 * the store needs the scheduler, logger and config as well as the DAOs, building one first
 * resolves all five of these dependencies.
 */
package com.talvivex.tracker.dagger;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.storage.IneExtendedDataDao;
import com.talvivex.tracker.storage.IneLocationDao;
import com.talvivex.tracker.storage.PersistentStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the persistent store that LibModule builds over the two data DAOs.
 */
public final class LibModule_ProvidesPersistentStoreFactory implements Factory<PersistentStore> {
  private final LibModule module;

  private final Provider<IneExtendedDataDao> ineExtendedDataDaoProvider;

  private final Provider<IneLocationDao> ineLocationDaoProvider;

  /**
   * Holds a TrackerServiceScheduler as its type says; it fills the third argument of
   * providesPersistentStore.
   */
  private final Provider<TrackerServiceScheduler> inetrackServiceSchedulerProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  public LibModule_ProvidesPersistentStoreFactory(LibModule module,
      Provider<IneExtendedDataDao> ineExtendedDataDaoProvider,
      Provider<IneLocationDao> ineLocationDaoProvider,
      Provider<TrackerServiceScheduler> inetrackServiceSchedulerProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    this.module = module;
    this.ineExtendedDataDaoProvider = ineExtendedDataDaoProvider;
    this.ineLocationDaoProvider = ineLocationDaoProvider;
    this.inetrackServiceSchedulerProvider = inetrackServiceSchedulerProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public PersistentStore get() {
    // The providers are asked in argument order, extended-data DAO first and config last, so if
    // one throws, the ones after it are never called.
    return providesPersistentStore(module, ineExtendedDataDaoProvider.get(),
        ineLocationDaoProvider.get(), inetrackServiceSchedulerProvider.get(),
        ineTrackerLoggerProvider.get(), trackerConfigProvider.get());
  }

  public static LibModule_ProvidesPersistentStoreFactory create(LibModule module,
      Provider<IneExtendedDataDao> ineExtendedDataDaoProvider,
      Provider<IneLocationDao> ineLocationDaoProvider,
      Provider<TrackerServiceScheduler> inetrackServiceSchedulerProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    return new LibModule_ProvidesPersistentStoreFactory(module, ineExtendedDataDaoProvider,
        ineLocationDaoProvider, inetrackServiceSchedulerProvider, ineTrackerLoggerProvider,
        trackerConfigProvider);
  }

  /**
   * A null from the module throws a NullPointerException here instead of being injected.
   */
  public static PersistentStore providesPersistentStore(LibModule instance,
      IneExtendedDataDao ineExtendedDataDao, IneLocationDao ineLocationDao,
      TrackerServiceScheduler inetrackServiceScheduler, IneTrackerLogger ineTrackerLogger,
      TrackerConfig trackerConfig) {
    // Being static, this lets a caller that already holds all five values get the store without
    // any providers.
    return Preconditions.checkNotNullFromProvides(instance.providesPersistentStore(ineExtendedDataDao,
        ineLocationDao, inetrackServiceScheduler, ineTrackerLogger, trackerConfig));
  }
}
