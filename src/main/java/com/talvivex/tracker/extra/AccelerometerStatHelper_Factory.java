/*
 * Creates AccelerometerStatHelper for Dagger. Every get() takes a DataService from the provider
 * and hands it to newInstance, so each call returns a new helper unless the component caches it.
 */
package com.talvivex.tracker.extra;

import com.talvivex.tracker.network.DataService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AccelerometerStatHelper over the shared DataService.
 */
public final class AccelerometerStatHelper_Factory implements Factory<AccelerometerStatHelper> {
  private final Provider<DataService> dataServiceProvider;

  public AccelerometerStatHelper_Factory(
      Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public AccelerometerStatHelper get() {
    return newInstance(
        dataServiceProvider.get());
  }

  public static AccelerometerStatHelper_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new AccelerometerStatHelper_Factory(
        dataServiceProvider);
  }

  /**
   * Static, so a caller that already has a DataService can build the helper without a provider.
   */
  public static AccelerometerStatHelper newInstance(
      DataService dataService) {
    return new AccelerometerStatHelper(
        dataService);
  }
}
