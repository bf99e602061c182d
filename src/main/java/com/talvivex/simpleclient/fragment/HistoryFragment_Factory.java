/*
 * Creates HistoryFragment instances for Dagger by passing an IneTrackerLogger to the fragment's
 * constructor. get() obtains the logger from the provider on each call. create() only stores that
 * provider. newInstance() builds the fragment from a logger the caller supplies.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryFragment_Factory implements Factory<HistoryFragment> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public HistoryFragment_Factory(Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public HistoryFragment get() {
    // Each get() asks the provider again; whether fragments share a logger depends on the
    // provider's scope.
    return newInstance(ineTrackerLoggerProvider.get());
  }

  public static HistoryFragment_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new HistoryFragment_Factory(ineTrackerLoggerProvider);
  }

  /**
   * The logger is passed straight to the constructor without a null check.
   */
  public static HistoryFragment newInstance(IneTrackerLogger ineTrackerLogger) {
    return new HistoryFragment(ineTrackerLogger);
  }
}
