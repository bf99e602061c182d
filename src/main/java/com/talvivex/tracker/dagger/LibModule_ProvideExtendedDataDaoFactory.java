/*
 * Adapts LibModule.provideExtendedDataDao to Dagger's Factory. Each get() pulls an AppDatabase
 * from dbProvider and routes it through the static provideExtendedDataDao, so the module runs once
 * per call and this class does no caching. The static method also serves callers that already hold
 * the module and database, and create() is only a static form of the constructor.
 */
package com.talvivex.tracker.dagger;

import com.talvivex.tracker.storage.AppDatabase;
import com.talvivex.tracker.storage.IneExtendedDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the extended-data DAO of the database.
 */
public final class LibModule_ProvideExtendedDataDaoFactory implements Factory<IneExtendedDataDao> {
  private final LibModule module;

  private final Provider<AppDatabase> dbProvider;

  public LibModule_ProvideExtendedDataDaoFactory(LibModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public IneExtendedDataDao get() {
    return provideExtendedDataDao(module, dbProvider.get());
  }

  public static LibModule_ProvideExtendedDataDaoFactory create(LibModule module,
      Provider<AppDatabase> dbProvider) {
    return new LibModule_ProvideExtendedDataDaoFactory(module, dbProvider);
  }

  /**
   * A null from the module throws a NullPointerException here instead of being injected.
   */
  public static IneExtendedDataDao provideExtendedDataDao(LibModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideExtendedDataDao(db));
  }
}
