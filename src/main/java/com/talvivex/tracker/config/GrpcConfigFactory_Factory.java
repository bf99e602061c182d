/*
 * Builds GrpcConfigFactory around a TrackerConfig that is resolved from its provider when get() is
 * called.
 */
package com.talvivex.tracker.config;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GrpcConfigFactory over the tracker config. Each get() builds a new one.
 */
public final class GrpcConfigFactory_Factory implements Factory<GrpcConfigFactory> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  public GrpcConfigFactory_Factory(
      Provider<TrackerConfig> trackerConfigProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
  }

  /**
   * If the config binding is unscoped, each get() also gets a new TrackerConfig from
   * TrackerConfig_Factory.
   */
  @Override
  public GrpcConfigFactory get() {
    return newInstance(
        trackerConfigProvider.get());
  }

  public static GrpcConfigFactory_Factory create(
      Provider<TrackerConfig> trackerConfigProvider) {
    return new GrpcConfigFactory_Factory(
        trackerConfigProvider);
  }

  /**
   * Takes a ready config, so code can build the factory without any provider.
   */
  public static GrpcConfigFactory newInstance(
      TrackerConfig trackerConfig) {
    return new GrpcConfigFactory(
        trackerConfig);
  }
}
