package com.talvivex.simpleclient.dagger;

import android.content.Context;

import com.talvivex.simpleclient.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<App> applicationProvider;

  public AppModule_ProvideContextFactory(AppModule module, Provider<App> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Not scoped: every get() asks the module again for the same application.
    return provideContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(AppModule module,
      Provider<App> applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }

  /**
   * A null context from the module throws a NullPointerException here instead of being injected.
   */
  public static Context provideContext(AppModule instance, App application) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }
}
