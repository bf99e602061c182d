/*
 * Builds NyomStreamBiDiHandler.Factory objects, the nested Factory class of NyomStreamBiDiHandler,
 * for dependency injection. get() resolves the logger, the config and the ServerPushMessageHandler
 * and passes them to newInstance(), which constructs the nested factory. create() only stores the
 * providers.
 */
package com.talvivex.tracker.network;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies NyomStreamBiDiHandler.Factory, itself a factory: no stream handler is built here.
 */
public final class NyomStreamBiDiHandler_Factory_Factory implements Factory<NyomStreamBiDiHandler.Factory> {
  private final Provider<IneTrackerLogger> loggerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<ServerPushMessageHandler> serverPushMessageHandlerProvider;

  public NyomStreamBiDiHandler_Factory_Factory(
      Provider<IneTrackerLogger> loggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<ServerPushMessageHandler> serverPushMessageHandlerProvider) {
    this.loggerProvider = loggerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.serverPushMessageHandlerProvider = serverPushMessageHandlerProvider;
  }

  @Override
  public NyomStreamBiDiHandler.Factory get() {
    // All three providers are resolved eagerly, in the order logger, config, push handler, so the
    // nested factory holds ready objects rather than providers. A throwing provider stops
    // construction.
    return newInstance(
        loggerProvider.get(),
        trackerConfigProvider.get(),
        serverPushMessageHandlerProvider.get());
  }

  public static NyomStreamBiDiHandler_Factory_Factory create(
      Provider<IneTrackerLogger> loggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<ServerPushMessageHandler> serverPushMessageHandlerProvider) {
    return new NyomStreamBiDiHandler_Factory_Factory(
        loggerProvider,
        trackerConfigProvider,
        serverPushMessageHandlerProvider);
  }

  /**
   * The parameters follow the nested Factory constructor's order: logger, config, push message
   * handler.
   */
  public static NyomStreamBiDiHandler.Factory newInstance(
      IneTrackerLogger logger,
      TrackerConfig trackerConfig,
      ServerPushMessageHandler serverPushMessageHandler) {
    return new NyomStreamBiDiHandler.Factory(
        logger,
        trackerConfig,
        serverPushMessageHandler);
  }
}
