/*
 * Builds ServerPushMessageHandler objects for dependency injection from providers of the config
 * writer, the gRPC config factory, the logger, the NyomageSender and the NyomIoServiceProxy. get()
 * resolves the first four and passes the proxy provider through unresolved. newInstance() takes
 * that provider as it is, so the handler obtains the proxy only when it calls get() on it.
 */
package com.talvivex.tracker.network;

import com.talvivex.tracker.config.GrpcConfigFactory;
import com.talvivex.tracker.config.TrackerConfigWriter;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ServerPushMessageHandler. The proxy is passed on as a provider and resolved only when a
 * push needs it.
 */
public final class ServerPushMessageHandler_Factory implements Factory<ServerPushMessageHandler> {
  private final Provider<TrackerConfigWriter> trackerConfigWriterProvider;

  private final Provider<GrpcConfigFactory> grpcConfigFactoryProvider;

  private final Provider<IneTrackerLogger> loggerProvider;

  /**
   * Resolved eagerly, unlike the proxy provider below, so building a handler also builds or
   * fetches a NyomageSender.
   */
  private final Provider<NyomageSender> nyomageSenderProvider;

  private final Provider<NyomIoServiceProxy> nyomIoServiceProxyProvider;

  public ServerPushMessageHandler_Factory(
      Provider<TrackerConfigWriter> trackerConfigWriterProvider,
      Provider<GrpcConfigFactory> grpcConfigFactoryProvider,
      Provider<IneTrackerLogger> loggerProvider,
      Provider<NyomageSender> nyomageSenderProvider,
      Provider<NyomIoServiceProxy> nyomIoServiceProxyProvider) {
    this.trackerConfigWriterProvider = trackerConfigWriterProvider;
    this.grpcConfigFactoryProvider = grpcConfigFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.nyomageSenderProvider = nyomageSenderProvider;
    this.nyomIoServiceProxyProvider = nyomIoServiceProxyProvider;
  }

  @Override
  public ServerPushMessageHandler get() {
    // The four resolved arguments are evaluated left to right. An exception from any of them
    // aborts before the proxy provider is passed on, and the proxy is never touched here.
    return newInstance(
        trackerConfigWriterProvider.get(),
        grpcConfigFactoryProvider.get(),
        loggerProvider.get(),
        nyomageSenderProvider.get(),
        nyomIoServiceProxyProvider);
  }

  public static ServerPushMessageHandler_Factory create(
      Provider<TrackerConfigWriter> trackerConfigWriterProvider,
      Provider<GrpcConfigFactory> grpcConfigFactoryProvider,
      Provider<IneTrackerLogger> loggerProvider,
      Provider<NyomageSender> nyomageSenderProvider,
      Provider<NyomIoServiceProxy> nyomIoServiceProxyProvider) {
    return new ServerPushMessageHandler_Factory(
        trackerConfigWriterProvider,
        grpcConfigFactoryProvider,
        loggerProvider,
        nyomageSenderProvider,
        nyomIoServiceProxyProvider);
  }

  /**
   * Callers supply a provider for the proxy, not the proxy itself, which matches the handler's
   * constructor.
   */
  public static ServerPushMessageHandler newInstance(
      TrackerConfigWriter trackerConfigWriter,
      GrpcConfigFactory grpcConfigFactory,
      IneTrackerLogger logger,
      NyomageSender nyomageSender,
      Provider<NyomIoServiceProxy> nyomIoServiceProxyProvider) {
    return new ServerPushMessageHandler(
        trackerConfigWriter,
        grpcConfigFactory,
        logger,
        nyomageSender,
        nyomIoServiceProxyProvider);
  }
}
