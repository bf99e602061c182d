/*
 * Builds AccuracyStatusProvider for Dagger. Each get() makes a new provider through newInstance,
 * and each new provider starts with an empty sample queue. Two unscoped injections therefore rate
 * accuracy from separate samples, and the second returns null until it gets its own update().
 */
package com.talvivex.tracker.extra;

import com.talvivex.tracker.config.TrackerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AccuracyStatusProvider with the tracker config.
 */
public final class AccuracyStatusProvider_Factory implements Factory<AccuracyStatusProvider> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  public AccuracyStatusProvider_Factory(
      Provider<TrackerConfig> trackerConfigProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public AccuracyStatusProvider get() {
    return newInstance(
        trackerConfigProvider.get());
  }

  public static AccuracyStatusProvider_Factory create(
      Provider<TrackerConfig> trackerConfigProvider) {
    return new AccuracyStatusProvider_Factory(
        trackerConfigProvider);
  }

  public static AccuracyStatusProvider newInstance(
      TrackerConfig trackerConfig) {
    return new AccuracyStatusProvider(
        trackerConfig);
  }
}
