/*
 * Dagger factory for PairNyomioClient.Factory. create stores three providers. get reads a logger,
 * a TrackerConfig and a NyomStreamBiDiHandler.Factory from them at call time. newInstance passes
 * all three, in that order, to the PairNyomioClient.Factory constructor.
 */
package com.talvivex.tracker.pairing;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.network.NyomStreamBiDiHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PairNyomioClient.Factory, itself a factory: no pairing client is built here.
 */
public final class PairNyomioClient_Factory_Factory implements Factory<PairNyomioClient.Factory> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  /**
   * This provider yields a handler factory rather than a handler. get passes that factory object
   * on, so no stream handler is made here.
   */
  private final Provider<NyomStreamBiDiHandler.Factory> nyomStreamBiDiHandlerFactoryProvider;

  public PairNyomioClient_Factory_Factory(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<NyomStreamBiDiHandler.Factory> nyomStreamBiDiHandlerFactoryProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.nyomStreamBiDiHandlerFactoryProvider = nyomStreamBiDiHandlerFactoryProvider;
  }

  /**
   * Unless the binding is scoped, each call yields a new PairNyomioClient.Factory. The objects
   * inside it may still be shared if their own providers are scoped.
   */
  @Override
  public PairNyomioClient.Factory get() {
    return newInstance(
        ineTrackerLoggerProvider.get(),
        trackerConfigProvider.get(),
        nyomStreamBiDiHandlerFactoryProvider.get());
  }

  public static PairNyomioClient_Factory_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<NyomStreamBiDiHandler.Factory> nyomStreamBiDiHandlerFactoryProvider) {
    return new PairNyomioClient_Factory_Factory(
        ineTrackerLoggerProvider,
        trackerConfigProvider,
        nyomStreamBiDiHandlerFactoryProvider);
  }

  /**
   * Static, so the same construction can be done without providers.
   */
  public static PairNyomioClient.Factory newInstance(
      IneTrackerLogger ineTrackerLogger,
      TrackerConfig trackerConfig,
      NyomStreamBiDiHandler.Factory nyomStreamBiDiHandlerFactory) {
    return new PairNyomioClient.Factory(
        ineTrackerLogger,
        trackerConfig,
        nyomStreamBiDiHandlerFactory);
  }
}
