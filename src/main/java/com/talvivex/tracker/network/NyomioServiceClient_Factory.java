/*
 * Supplies NyomioServiceClient objects to Dagger, wiring seven collaborators: a logger, a service
 * scheduler, tracker configuration, a state handler, a factory for NyomStreamBiDiHandler, a
 * NyomageSender and a DataService. create stores one Provider per collaborator in a new factory
 * instance. get resolves each provider and hands the results to the client constructor.
 * newInstance calls the same constructor directly with resolved objects. The factory caches
 * nothing between calls.
 */
package com.talvivex.tracker.network;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.state.StateHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NyomioServiceClient_Factory implements Factory<NyomioServiceClient> {
  private final Provider<IneTrackerLogger> loggerProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<StateHandler> stateHandlerProvider;

  /**
   * This provider yields a NyomStreamBiDiHandler.Factory rather than a handler, so the client
   * receives the means to build handlers itself instead of one ready-made handler.
   */
  private final Provider<NyomStreamBiDiHandler.Factory> nyomStreamBiDiHandlerFactoryProvider;

  private final Provider<NyomageSender> nyomageSenderProvider;

  private final Provider<DataService> dataServiceProvider;

  public NyomioServiceClient_Factory(
      Provider<IneTrackerLogger> loggerProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<NyomStreamBiDiHandler.Factory> nyomStreamBiDiHandlerFactoryProvider,
      Provider<NyomageSender> nyomageSenderProvider,
      Provider<DataService> dataServiceProvider) {
    // Each field is assigned once here and never reassigned, so the seven providers stay fixed for
    // the life of this factory.
    this.loggerProvider = loggerProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.stateHandlerProvider = stateHandlerProvider;
    this.nyomStreamBiDiHandlerFactoryProvider = nyomStreamBiDiHandlerFactoryProvider;
    this.nyomageSenderProvider = nyomageSenderProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public NyomioServiceClient get() {
    // The providers are read in the client constructor's parameter order, logger first and data
    // service last; if that constructor's parameters are reordered, these calls and the ones in
    // newInstance must be reordered to match. A provider that throws aborts construction, and its
    // exception reaches the caller of get.
    return new NyomioServiceClient(
        loggerProvider.get(), 
        trackerServiceSchedulerProvider.get(), 
        trackerConfigProvider.get(), 
        stateHandlerProvider.get(), 
        nyomStreamBiDiHandlerFactoryProvider.get(), 
        nyomageSenderProvider.get(), 
        dataServiceProvider.get());
  }

  /**
   * Equivalent to the public constructor and does no validation, so a null provider only fails
   * later, inside get.
   */
  public static NyomioServiceClient_Factory create(
      Provider<IneTrackerLogger> loggerProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<NyomStreamBiDiHandler.Factory> nyomStreamBiDiHandlerFactoryProvider,
      Provider<NyomageSender> nyomageSenderProvider,
      Provider<DataService> dataServiceProvider) {
    return new NyomioServiceClient_Factory(
        loggerProvider, 
        trackerServiceSchedulerProvider, 
        trackerConfigProvider, 
        stateHandlerProvider, 
        nyomStreamBiDiHandlerFactoryProvider, 
        nyomageSenderProvider, 
        dataServiceProvider);
  }

  /**
   * Builds a client from already-resolved objects with no provider lookups; the argument order
   * matches get.
   */
  public static NyomioServiceClient newInstance(
      IneTrackerLogger logger,
      TrackerServiceScheduler trackerServiceScheduler,
      TrackerConfig trackerConfig,
      StateHandler stateHandler,
      NyomStreamBiDiHandler.Factory nyomStreamBiDiHandlerFactory,
      NyomageSender nyomageSender,
      DataService dataService) {
    return new NyomioServiceClient(
        logger, 
        trackerServiceScheduler, 
        trackerConfig, 
        stateHandler, 
        nyomStreamBiDiHandlerFactory, 
        nyomageSender, 
        dataService);
  }
}
