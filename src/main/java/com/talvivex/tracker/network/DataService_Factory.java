/*
 * Builds DataService objects for dependency injection from a PersistentStore provider and a logger
 * provider. get() resolves both and passes them to newInstance(), which calls the constructor. The
 * DataService it builds logs each new location or ext data item and then forwards it to that
 * store.
 */
package com.talvivex.tracker.network;

import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.storage.PersistentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies DataService over the persistent store.
 */
public final class DataService_Factory implements Factory<DataService> {
  private final Provider<PersistentStore> persistentStoreProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public DataService_Factory(
      Provider<PersistentStore> persistentStoreProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.persistentStoreProvider = persistentStoreProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public DataService get() {
    // The store is resolved before the logger. If a provider throws, no DataService is returned.
    return newInstance(
        persistentStoreProvider.get(),
        ineTrackerLoggerProvider.get());
  }

  public static DataService_Factory create(
      Provider<PersistentStore> persistentStoreProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new DataService_Factory(
        persistentStoreProvider,
        ineTrackerLoggerProvider);
  }

  public static DataService newInstance(
      PersistentStore persistentStore,
      IneTrackerLogger ineTrackerLogger) {
    return new DataService(
        persistentStore,
        ineTrackerLogger);
  }
}
