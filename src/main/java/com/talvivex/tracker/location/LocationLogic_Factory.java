/*
 * Constructs LocationLogic for Dagger. The factory holds one provider per constructor argument:
 * logger, location listener, GNSS status callback, LocationManager, StateHandler, service
 * scheduler, permission manager, debug listener and config. get() resolves all of them and passes
 * the values to newInstance, which calls the LocationLogic constructor, so building one
 * LocationLogic also builds or fetches each of these collaborators. No instance is cached here.
 */
package com.talvivex.tracker.location;

import android.location.LocationManager;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.state.StateHandler;
import com.talvivex.tracker.util.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies LocationLogic from nine providers, asked in constructor order on each get().
 */
public final class LocationLogic_Factory implements Factory<LocationLogic> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  /**
   * Typed as TrackerLocationListener; this is the listener LocationLogic receives, separate from
   * the LocationListenerDebug held below.
   */
  private final Provider<TrackerLocationListener> locationListenerProvider;

  /**
   * If this is an unscoped GnssStatusCallback_Factory, each LocationLogic gets its own callback,
   * because that factory builds a new one on every get().
   */
  private final Provider<GnssStatusCallback> gnssStatusCallbackProvider;

  /**
   * If this is backed by LibModule_ProvideLocationManagerFactory, the module is asked again for
   * the LocationManager each time a LocationLogic is built.
   */
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<StateHandler> stateHandlerProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<LocationListenerDebug> locationListenerDebugProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  public LocationLogic_Factory(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerLocationListener> locationListenerProvider,
      Provider<GnssStatusCallback> gnssStatusCallbackProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocationListenerDebug> locationListenerDebugProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.locationListenerProvider = locationListenerProvider;
    this.gnssStatusCallbackProvider = gnssStatusCallbackProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.stateHandlerProvider = stateHandlerProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.locationListenerDebugProvider = locationListenerDebugProvider;
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public LocationLogic get() {
    // Resolution follows the field order, logger first and config last. If one provider throws,
    // the rest are not asked and no LocationLogic is made.
    return newInstance(
        ineTrackerLoggerProvider.get(),
        locationListenerProvider.get(),
        gnssStatusCallbackProvider.get(),
        locationManagerProvider.get(),
        stateHandlerProvider.get(),
        trackerServiceSchedulerProvider.get(),
        permissionManagerProvider.get(),
        locationListenerDebugProvider.get(),
        trackerConfigProvider.get());
  }

  /**
   * Stores the nine providers without asking any of them.
   */
  public static LocationLogic_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerLocationListener> locationListenerProvider,
      Provider<GnssStatusCallback> gnssStatusCallbackProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocationListenerDebug> locationListenerDebugProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    return new LocationLogic_Factory(
        ineTrackerLoggerProvider,
        locationListenerProvider,
        gnssStatusCallbackProvider,
        locationManagerProvider,
        stateHandlerProvider,
        trackerServiceSchedulerProvider,
        permissionManagerProvider,
        locationListenerDebugProvider,
        trackerConfigProvider);
  }

  /**
   * Lets a caller build LocationLogic from nine values already in hand, in the same order the
   * constructor takes them.
   */
  public static LocationLogic newInstance(
      IneTrackerLogger ineTrackerLogger,
      TrackerLocationListener locationListener,
      GnssStatusCallback gnssStatusCallback,
      LocationManager locationManager,
      StateHandler stateHandler,
      TrackerServiceScheduler trackerServiceScheduler,
      PermissionManager permissionManager,
      LocationListenerDebug locationListenerDebug,
      TrackerConfig trackerConfig) {
    return new LocationLogic(
        ineTrackerLogger,
        locationListener,
        gnssStatusCallback,
        locationManager,
        stateHandler,
        trackerServiceScheduler,
        permissionManager,
        locationListenerDebug,
        trackerConfig);
  }
}
