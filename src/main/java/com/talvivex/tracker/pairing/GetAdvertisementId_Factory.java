/*
 * Dagger factory for GetAdvertisementId. get reads a Context and a logger from their providers at
 * call time and passes them, in that order, to newInstance, which calls the constructor.
 */
package com.talvivex.tracker.pairing;

import android.content.Context;

import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GetAdvertisementId. Each get() builds a new one.
 */
public final class GetAdvertisementId_Factory implements Factory<GetAdvertisementId> {
  /**
   * Whichever Context the binding supplies is passed on unchanged. This factory does not choose
   * between kinds of Context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public GetAdvertisementId_Factory(
      Provider<Context> contextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.contextProvider = contextProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public GetAdvertisementId get() {
    return newInstance(
        contextProvider.get(),
        ineTrackerLoggerProvider.get());
  }

  public static GetAdvertisementId_Factory create(
      Provider<Context> contextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new GetAdvertisementId_Factory(
        contextProvider,
        ineTrackerLoggerProvider);
  }

  /**
   * Static, so an instance can be built from a Context and a logger already at hand.
   */
  public static GetAdvertisementId newInstance(
      Context context,
      IneTrackerLogger ineTrackerLogger) {
    return new GetAdvertisementId(
        context,
        ineTrackerLogger);
  }
}
