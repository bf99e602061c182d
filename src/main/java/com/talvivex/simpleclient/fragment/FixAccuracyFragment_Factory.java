/*
 * Creates FixAccuracyFragment instances for Dagger by passing a TrackerConfig to the fragment's
 * constructor. get() fetches the config from the provider on each call. newInstance() lets a
 * caller with a config build the fragment without a provider.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.tracker.config.TrackerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FixAccuracyFragment_Factory implements Factory<FixAccuracyFragment> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  public FixAccuracyFragment_Factory(Provider<TrackerConfig> trackerConfigProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public FixAccuracyFragment get() {
    // The provider's scope decides whether each fragment gets the same TrackerConfig instance or a
    // new one.
    return newInstance(trackerConfigProvider.get());
  }

  public static FixAccuracyFragment_Factory create(
      Provider<TrackerConfig> trackerConfigProvider) {
    return new FixAccuracyFragment_Factory(trackerConfigProvider);
  }

  public static FixAccuracyFragment newInstance(TrackerConfig trackerConfig) {
    return new FixAccuracyFragment(trackerConfig);
  }
}
