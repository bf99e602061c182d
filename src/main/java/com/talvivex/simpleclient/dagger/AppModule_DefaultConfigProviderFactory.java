/*
 * Supplies a TrackerConfigDefaultValueProvider by calling defaultConfigProvider on the stored
 * AppModule each time get() runs. Nothing is cached, and a null from the module becomes an
 * exception. The static method runs the same call without a factory instance.
 */
package com.talvivex.simpleclient.dagger;

import com.talvivex.tracker.config.TrackerConfigDefaultValueProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_DefaultConfigProviderFactory implements Factory<TrackerConfigDefaultValueProvider> {
  private final AppModule module;

  public AppModule_DefaultConfigProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TrackerConfigDefaultValueProvider get() {
    return defaultConfigProvider(module);
  }

  public static AppModule_DefaultConfigProviderFactory create(AppModule module) {
    return new AppModule_DefaultConfigProviderFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module method returns null, so
   * callers never receive null.
   */
  public static TrackerConfigDefaultValueProvider defaultConfigProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.defaultConfigProvider());
  }
}
