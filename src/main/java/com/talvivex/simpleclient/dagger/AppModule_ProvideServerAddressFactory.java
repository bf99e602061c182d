/*
 * Returns the server address string by asking the stored AppModule on every get() call. No value
 * is cached here, so the module alone decides whether repeated calls return the same string.
 */
package com.talvivex.simpleclient.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideServerAddressFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideServerAddressFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideServerAddress(module);
  }

  public static AppModule_ProvideServerAddressFactory create(AppModule module) {
    return new AppModule_ProvideServerAddressFactory(module);
  }

  /**
   * A null address from the module is turned into a NullPointerException instead of being
   * returned.
   */
  public static String provideServerAddress(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideServerAddress());
  }
}
