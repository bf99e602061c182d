package com.talvivex.tracker.dagger;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the system LocationManager. The module is asked again on every get().
 */
public final class LibModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  public LibModule_ProvideLocationManagerFactory(LibModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module, contextProvider.get());
  }

  public static LibModule_ProvideLocationManagerFactory create(LibModule module,
      Provider<Context> contextProvider) {
    return new LibModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  /**
   * A null from the module throws a NullPointerException here instead of being injected.
   */
  public static LocationManager provideLocationManager(LibModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager(context));
  }
}
