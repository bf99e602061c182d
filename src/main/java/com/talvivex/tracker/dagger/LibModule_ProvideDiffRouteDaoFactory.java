/*
 * Wraps LibModule.provideDiffRouteDao as a Dagger factory. get() asks dbProvider for the database
 * on every call and passes it to the static provideDiffRouteDao, which calls the module. Nothing
 * is cached here, so whether every DAO shares one database depends on the provider handed in.
 * create() and the constructor build the same factory.
 */
package com.talvivex.tracker.dagger;

import com.talvivex.tracker.location.detailed.DiffRouteDao;
import com.talvivex.tracker.storage.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the diff-route DAO of the database.
 */
public final class LibModule_ProvideDiffRouteDaoFactory implements Factory<DiffRouteDao> {
  private final LibModule module;

  private final Provider<AppDatabase> dbProvider;

  public LibModule_ProvideDiffRouteDaoFactory(LibModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DiffRouteDao get() {
    return provideDiffRouteDao(module, dbProvider.get());
  }

  public static LibModule_ProvideDiffRouteDaoFactory create(LibModule module,
      Provider<AppDatabase> dbProvider) {
    return new LibModule_ProvideDiffRouteDaoFactory(module, dbProvider);
  }

  /**
   * A null from the module throws a NullPointerException here instead of being injected.
   */
  public static DiffRouteDao provideDiffRouteDao(LibModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideDiffRouteDao(db));
  }
}
