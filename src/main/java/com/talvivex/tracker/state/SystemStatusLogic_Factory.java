/*
 * Supplies SystemStatusLogic objects to Dagger, combining six collaborators: a
 * TrackerServiceScheduler, an Android Context, a logger, TrackerConfig, a StateHandler and a
 * LocationListenerDebug. The static create method stores one Provider per collaborator. get
 * resolves all six and passes them to the SystemStatusLogic constructor. newInstance calls that
 * constructor directly with resolved objects. Both paths use the same argument order, and neither
 * path keeps any state besides the provider references.
 */
package com.talvivex.tracker.state;

import android.content.Context;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.location.LocationListenerDebug;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemStatusLogic_Factory implements Factory<SystemStatusLogic> {
  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<StateHandler> stateHandlerProvider;

  /**
   * Unlike the other five dependencies, this one comes from the location package, so
   * SystemStatusLogic depends on location code as well as state and config code.
   */
  private final Provider<LocationListenerDebug> locationListenerDebugProvider;

  public SystemStatusLogic_Factory(
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<LocationListenerDebug> locationListenerDebugProvider) {
    // Each field is assigned once and is final, so the providers cannot change after construction.
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.contextProvider = contextProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.stateHandlerProvider = stateHandlerProvider;
    this.locationListenerDebugProvider = locationListenerDebugProvider;
  }

  @Override
  public SystemStatusLogic get() {
    // Providers are read in constructor order, scheduler first and location listener last; a
    // throwing provider stops construction and its exception reaches the caller. Every call
    // repeats all six lookups.
    return new SystemStatusLogic(
        trackerServiceSchedulerProvider.get(), 
        contextProvider.get(), 
        ineTrackerLoggerProvider.get(), 
        trackerConfigProvider.get(), 
        stateHandlerProvider.get(), 
        locationListenerDebugProvider.get());
  }

  /**
   * Equivalent to the public constructor, with no validation of the six providers.
   */
  public static SystemStatusLogic_Factory create(
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<LocationListenerDebug> locationListenerDebugProvider) {
    return new SystemStatusLogic_Factory(
        trackerServiceSchedulerProvider, 
        contextProvider, 
        ineTrackerLoggerProvider, 
        trackerConfigProvider, 
        stateHandlerProvider, 
        locationListenerDebugProvider);
  }

  /**
   * Builds SystemStatusLogic from resolved dependencies without provider lookups; if the
   * constructor's parameter list changes, this method and get must both be updated to match.
   */
  public static SystemStatusLogic newInstance(
      TrackerServiceScheduler trackerServiceScheduler,
      Context context,
      IneTrackerLogger ineTrackerLogger,
      TrackerConfig trackerConfig,
      StateHandler stateHandler,
      LocationListenerDebug locationListenerDebug) {
    return new SystemStatusLogic(
        trackerServiceScheduler,
        context,
        ineTrackerLogger,
        trackerConfig,
        stateHandler,
        locationListenerDebug);
  }
}
