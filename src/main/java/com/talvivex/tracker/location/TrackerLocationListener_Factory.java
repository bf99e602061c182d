/*
 * Builds TrackerLocationListener objects for dependency injection from eleven providers. They
 * cover location quality, movement, sleep logic, start and stop events, detailed route collection,
 * the last-location cache, state and accuracy status. The component makes one factory through
 * create(), and each get() resolves every provider and passes the values to newInstance(), which
 * calls the constructor. The providers stay unresolved from construction until get(), so building
 * the factory creates none of the listener's collaborators.
 */
package com.talvivex.tracker.location;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.extra.AccuracyStatHelper;
import com.talvivex.tracker.extra.AccuracyStatusProvider;
import com.talvivex.tracker.location.detailed.DetailedLocationCollector;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.sleep.accelerometer.LastLocationCache;
import com.talvivex.tracker.sleep.location.LocationSleepLogic;
import com.talvivex.tracker.state.StateHandler;
import com.talvivex.tracker.util.MovementHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies TrackerLocationListener from eleven providers. Each get() builds a new listener.
 */
public final class TrackerLocationListener_Factory implements Factory<TrackerLocationListener> {
  private final Provider<AccuracyStatHelper> accuracyStatHelperProvider;

  private final Provider<LocationQualityLogic> qualityLogicProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<MovementHandler> movementHandlerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<LocationSleepLogic> locationSleepLogicProvider;

  /**
   * StartStopEventCreator keeps trip state in its fields between calls. Listeners therefore share
   * trip state only if this provider hands out the same creator each time.
   */
  private final Provider<StartStopEventCreator> startStopEventCreatorProvider;

  private final Provider<DetailedLocationCollector> detailedLocationCollectorProvider;

  private final Provider<LastLocationCache> lastLocationCacheProvider;

  private final Provider<StateHandler> stateHandlerProvider;

  /**
   * Its type is a provider of AccuracyStatusProvider, so get() calls get() on it once to obtain
   * the AccuracyStatusProvider object itself.
   */
  private final Provider<AccuracyStatusProvider> accuracyStatusProvider;

  /**
   * Stores the providers exactly as given, without resolving or checking them. A null provider
   * only shows up as a NullPointerException when get() reaches it.
   */
  public TrackerLocationListener_Factory(
      Provider<AccuracyStatHelper> accuracyStatHelperProvider,
      Provider<LocationQualityLogic> qualityLogicProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<MovementHandler> movementHandlerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<LocationSleepLogic> locationSleepLogicProvider,
      Provider<StartStopEventCreator> startStopEventCreatorProvider,
      Provider<DetailedLocationCollector> detailedLocationCollectorProvider,
      Provider<LastLocationCache> lastLocationCacheProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<AccuracyStatusProvider> accuracyStatusProvider) {
    this.accuracyStatHelperProvider = accuracyStatHelperProvider;
    this.qualityLogicProvider = qualityLogicProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.movementHandlerProvider = movementHandlerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.locationSleepLogicProvider = locationSleepLogicProvider;
    this.startStopEventCreatorProvider = startStopEventCreatorProvider;
    this.detailedLocationCollectorProvider = detailedLocationCollectorProvider;
    this.lastLocationCacheProvider = lastLocationCacheProvider;
    this.stateHandlerProvider = stateHandlerProvider;
    this.accuracyStatusProvider = accuracyStatusProvider;
  }

  @Override
  public TrackerLocationListener get() {
    // The arguments are evaluated left to right, so the providers are resolved in constructor
    // order, from the accuracy stat helper first to the accuracy status provider last. A provider
    // that throws stops the rest, and no listener is created.
    return newInstance(
        accuracyStatHelperProvider.get(),
        qualityLogicProvider.get(),
        ineTrackerLoggerProvider.get(),
        movementHandlerProvider.get(),
        trackerConfigProvider.get(),
        locationSleepLogicProvider.get(),
        startStopEventCreatorProvider.get(),
        detailedLocationCollectorProvider.get(),
        lastLocationCacheProvider.get(),
        stateHandlerProvider.get(),
        accuracyStatusProvider.get());
  }

  /**
   * Returns a new factory over the same eleven providers. It resolves nothing, so no collaborator
   * is created until the first get().
   */
  public static TrackerLocationListener_Factory create(
      Provider<AccuracyStatHelper> accuracyStatHelperProvider,
      Provider<LocationQualityLogic> qualityLogicProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<MovementHandler> movementHandlerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<LocationSleepLogic> locationSleepLogicProvider,
      Provider<StartStopEventCreator> startStopEventCreatorProvider,
      Provider<DetailedLocationCollector> detailedLocationCollectorProvider,
      Provider<LastLocationCache> lastLocationCacheProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<AccuracyStatusProvider> accuracyStatusProvider) {
    return new TrackerLocationListener_Factory(
        accuracyStatHelperProvider,
        qualityLogicProvider,
        ineTrackerLoggerProvider,
        movementHandlerProvider,
        trackerConfigProvider,
        locationSleepLogicProvider,
        startStopEventCreatorProvider,
        detailedLocationCollectorProvider,
        lastLocationCacheProvider,
        stateHandlerProvider,
        accuracyStatusProvider);
  }

  /**
   * Builds a listener from objects that are already resolved. Callers can supply each collaborator
   * directly, in the same order as the constructor and get().
   */
  public static TrackerLocationListener newInstance(
      AccuracyStatHelper accuracyStatHelper,
      LocationQualityLogic qualityLogic,
      IneTrackerLogger ineTrackerLogger,
      MovementHandler movementHandler,
      TrackerConfig trackerConfig,
      LocationSleepLogic locationSleepLogic,
      StartStopEventCreator startStopEventCreator,
      DetailedLocationCollector detailedLocationCollector,
      LastLocationCache lastLocationCache,
      StateHandler stateHandler,
      AccuracyStatusProvider accuracyStatusProvider) {
    // A new listener is constructed on every call, and nothing is cached here.
    return new TrackerLocationListener(
        accuracyStatHelper,
        qualityLogic,
        ineTrackerLogger,
        movementHandler,
        trackerConfig,
        locationSleepLogic,
        startStopEventCreator,
        detailedLocationCollector,
        lastLocationCache,
        stateHandler,
        accuracyStatusProvider);
  }
}
