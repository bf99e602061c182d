/*
 * Builds NetworkStateLogic objects for Dagger from five collaborators: a state handler, an Android
 * Context, a logger, a DataService and a TrackerServiceScheduler. The static create method stores
 * a javax.inject Provider for each collaborator in a new factory. Later, get asks every provider
 * for a value and passes the five results to the NetworkStateLogic constructor. newInstance skips
 * the providers and calls the same constructor with objects the caller already holds.
 */
package com.talvivex.tracker.network;

import android.content.Context;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.state.StateHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so the object graph obtains a NetworkStateLogic by calling
 * get.
 */
public final class NetworkStateLogic_Factory implements Factory<NetworkStateLogic> {
  /**
   * All five provider fields are final and assigned only in the constructor, so one factory keeps
   * resolving the same providers for its whole life.
   */
  private final Provider<StateHandler> stateHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  public NetworkStateLogic_Factory(
      Provider<StateHandler> stateHandlerProvider,
      Provider<Context> contextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<DataService> dataServiceProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider) {
    this.stateHandlerProvider = stateHandlerProvider;
    this.contextProvider = contextProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
  }

  @Override
  public NetworkStateLogic get() {
    // Every call queries each provider again; whether the results are shared or new objects is up
    // to the providers themselves.
    return new NetworkStateLogic(
        stateHandlerProvider.get(),
        contextProvider.get(),
        ineTrackerLoggerProvider.get(),
        dataServiceProvider.get(),
        trackerServiceSchedulerProvider.get());
  }

  /**
   * Equivalent to calling the constructor and does no null checks, so a null provider surfaces
   * only when get runs.
   */
  public static NetworkStateLogic_Factory create(
      Provider<StateHandler> stateHandlerProvider,
      Provider<Context> contextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<DataService> dataServiceProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider) {
    return new NetworkStateLogic_Factory(
        stateHandlerProvider,
        contextProvider,
        ineTrackerLoggerProvider,
        dataServiceProvider,
        trackerServiceSchedulerProvider);
  }

  /**
   * The argument order is the same as in get and must follow the NetworkStateLogic constructor's
   * parameter order.
   */
  public static NetworkStateLogic newInstance(
      StateHandler stateHandler,
      Context context,
      IneTrackerLogger ineTrackerLogger,
      DataService dataService,
      TrackerServiceScheduler trackerServiceScheduler) {
    return new NetworkStateLogic(
        stateHandler,
        context,
        ineTrackerLogger,
        dataService,
        trackerServiceScheduler);
  }
}
