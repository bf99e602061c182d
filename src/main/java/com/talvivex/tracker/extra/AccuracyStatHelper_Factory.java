/*
 * Creates AccuracyStatHelper for Dagger. get() asks the DataService provider once per call and
 * builds a new helper through newInstance; create() only wraps the constructor.
 */
package com.talvivex.tracker.extra;

import com.talvivex.tracker.network.DataService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AccuracyStatHelper over the shared DataService.
 */
public final class AccuracyStatHelper_Factory implements Factory<AccuracyStatHelper> {
  private final Provider<DataService> dataServiceProvider;

  public AccuracyStatHelper_Factory(
      Provider<DataService> dataServiceProvider) {
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public AccuracyStatHelper get() {
    return newInstance(
        dataServiceProvider.get());
  }

  public static AccuracyStatHelper_Factory create(
      Provider<DataService> dataServiceProvider) {
    return new AccuracyStatHelper_Factory(
        dataServiceProvider);
  }

  /**
   * A caller holding a DataService can build the helper here directly, without any provider.
   */
  public static AccuracyStatHelper newInstance(
      DataService dataService) {
    return new AccuracyStatHelper(
        dataService);
  }
}
