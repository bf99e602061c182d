/*
 * Builds TrackerConfig from a Context and a TrackerConfigDefaultValueProvider. Both are resolved
 * when get() is called and passed to the constructor through newInstance.
 */
package com.talvivex.tracker.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies TrackerConfig from the context and the flavor's default values.
 */
public final class TrackerConfig_Factory implements Factory<TrackerConfig> {
  private final Provider<Context> contextProvider;

  /**
   * The type is the interface, so the bound flavor decides the defaults.
   * DefaultTrackerConfigProvider, for example, turns off SOS SMS and check-in by web view.
   */
  private final Provider<TrackerConfigDefaultValueProvider> defaultsProvider;

  public TrackerConfig_Factory(
      Provider<Context> contextProvider,
      Provider<TrackerConfigDefaultValueProvider> defaultsProvider) {
    this.contextProvider = contextProvider;
    this.defaultsProvider = defaultsProvider;
  }

  /**
   * Each call builds a new TrackerConfig, so callers share one only if the component scopes it.
   */
  @Override
  public TrackerConfig get() {
    return newInstance(
        contextProvider.get(),
        defaultsProvider.get());
  }

  public static TrackerConfig_Factory create(
      Provider<Context> contextProvider,
      Provider<TrackerConfigDefaultValueProvider> defaultsProvider) {
    return new TrackerConfig_Factory(
        contextProvider,
        defaultsProvider);
  }

  public static TrackerConfig newInstance(
      Context context,
      TrackerConfigDefaultValueProvider defaults) {
    return new TrackerConfig(
        context,
        defaults);
  }
}
