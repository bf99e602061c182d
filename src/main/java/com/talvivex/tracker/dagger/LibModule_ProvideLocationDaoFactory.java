/*
 * Turns LibModule.provideLocationDao into a Dagger Factory. get() reads dbProvider afresh on each
 * call, so the DAO is tied to whatever database that provider returns at that moment. It hands
 * both to the static provideLocationDao, which calls the module. The factory holds only the module
 * and the provider, which create() passes straight to the constructor.
 */
package com.talvivex.tracker.dagger;

import com.talvivex.tracker.storage.AppDatabase;
import com.talvivex.tracker.storage.IneLocationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the location DAO of the database.
 */
public final class LibModule_ProvideLocationDaoFactory implements Factory<IneLocationDao> {
  private final LibModule module;

  private final Provider<AppDatabase> dbProvider;

  public LibModule_ProvideLocationDaoFactory(LibModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public IneLocationDao get() {
    return provideLocationDao(module, dbProvider.get());
  }

  public static LibModule_ProvideLocationDaoFactory create(LibModule module,
      Provider<AppDatabase> dbProvider) {
    return new LibModule_ProvideLocationDaoFactory(module, dbProvider);
  }

  /**
   * A null from the module throws a NullPointerException here instead of being injected.
   */
  public static IneLocationDao provideLocationDao(LibModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationDao(db));
  }
}
