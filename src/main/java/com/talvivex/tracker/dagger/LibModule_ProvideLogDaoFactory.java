/*
 * Exposes LibModule.provideLogDao as a Dagger Factory. Every get() fetches the database from
 * dbProvider and delegates to the static provideLogDao, which calls the module, so the module runs
 * on each call unless the component caches the result. create() just calls the constructor, and
 * the two stored fields never change after it.
 */
package com.talvivex.tracker.dagger;

import com.talvivex.tracker.log.LogDao;
import com.talvivex.tracker.storage.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the log DAO of the database.
 */
public final class LibModule_ProvideLogDaoFactory implements Factory<LogDao> {
  private final LibModule module;

  private final Provider<AppDatabase> dbProvider;

  public LibModule_ProvideLogDaoFactory(LibModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LogDao get() {
    return provideLogDao(module, dbProvider.get());
  }

  public static LibModule_ProvideLogDaoFactory create(LibModule module,
      Provider<AppDatabase> dbProvider) {
    return new LibModule_ProvideLogDaoFactory(module, dbProvider);
  }

  /**
   * A null from the module throws a NullPointerException here instead of being injected.
   */
  public static LogDao provideLogDao(LibModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogDao(db));
  }
}
