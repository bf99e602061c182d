/*
 * Builds a MovementHandler from the StateHandler, the data service and the logger. get asks each
 * provider once, in constructor order, and passes the results to newInstance, which only calls the
 * constructor. create and the public constructor just store the providers for later.
 */
package com.talvivex.tracker.util;

import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.network.DataService;
import com.talvivex.tracker.state.StateHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies MovementHandler.
 */
public final class MovementHandler_Factory implements Factory<MovementHandler> {
  /**
   * Asked only inside get, so no StateHandler is looked up until a MovementHandler is built.
   */
  private final Provider<StateHandler> stateHandlerProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public MovementHandler_Factory(
      Provider<StateHandler> stateHandlerProvider,
      Provider<DataService> dataServiceProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.stateHandlerProvider = stateHandlerProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public MovementHandler get() {
    return newInstance(
        stateHandlerProvider.get(),
        dataServiceProvider.get(),
        ineTrackerLoggerProvider.get());
  }

  public static MovementHandler_Factory create(
      Provider<StateHandler> stateHandlerProvider,
      Provider<DataService> dataServiceProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new MovementHandler_Factory(
        stateHandlerProvider,
        dataServiceProvider,
        ineTrackerLoggerProvider);
  }

  /**
   * The arguments keep the constructor's order and are not checked.
   */
  public static MovementHandler newInstance(
      StateHandler stateHandler,
      DataService dataService,
      IneTrackerLogger ineTrackerLogger) {
    return new MovementHandler(
        stateHandler,
        dataService,
        ineTrackerLogger);
  }
}
