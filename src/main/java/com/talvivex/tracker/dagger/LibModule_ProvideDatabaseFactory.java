package com.talvivex.tracker.dagger;

import android.content.Context;

import com.talvivex.tracker.storage.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Room database from LibModule. Scoping is left to the component, which wraps this
 * factory so that every DAO comes from one database.
 */
public final class LibModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  public LibModule_ProvideDatabaseFactory(LibModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static LibModule_ProvideDatabaseFactory create(LibModule module,
      Provider<Context> contextProvider) {
    return new LibModule_ProvideDatabaseFactory(module, contextProvider);
  }

  /**
   * A null from the module throws a NullPointerException here instead of being injected.
   */
  public static AppDatabase provideDatabase(LibModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
