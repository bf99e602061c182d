/*
 * Wires GnssStatusCallback into Dagger. The factory stores five providers, for PermissionManager,
 * DataService, IneTrackerLogger, TrackerConfig and StateHandler. get() resolves each of them and
 * then calls newInstance, which runs the callback's constructor. create() is a static form of the
 * constructor, and newInstance builds a callback from values already in hand.
 */
package com.talvivex.tracker.location;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.network.DataService;
import com.talvivex.tracker.state.StateHandler;
import com.talvivex.tracker.util.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies GnssStatusCallback. Nothing is cached, so each get() builds a new callback.
 */
public final class GnssStatusCallback_Factory implements Factory<GnssStatusCallback> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  /**
   * Whether every callback shares one StateHandler depends on how this provider is scoped.
   */
  private final Provider<StateHandler> stateHandlerProvider;

  public GnssStatusCallback_Factory(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DataService> dataServiceProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<StateHandler> stateHandlerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  /**
   * Providers are asked in parameter order, permission manager first and state handler last. An
   * exception from one skips those after it, and no callback is built.
   */
  @Override
  public GnssStatusCallback get() {
    return newInstance(
        permissionManagerProvider.get(),
        dataServiceProvider.get(),
        ineTrackerLoggerProvider.get(),
        trackerConfigProvider.get(),
        stateHandlerProvider.get());
  }

  /**
   * Only stores the providers; none is asked until get() runs.
   */
  public static GnssStatusCallback_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<DataService> dataServiceProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<StateHandler> stateHandlerProvider) {
    return new GnssStatusCallback_Factory(
        permissionManagerProvider,
        dataServiceProvider,
        ineTrackerLoggerProvider,
        trackerConfigProvider,
        stateHandlerProvider);
  }

  /**
   * Parameter order follows the GnssStatusCallback constructor, which takes these five values in
   * this order.
   */
  public static GnssStatusCallback newInstance(
      PermissionManager permissionManager,
      DataService dataService,
      IneTrackerLogger ineTrackerLogger,
      TrackerConfig trackerConfig,
      StateHandler stateHandler) {
    return new GnssStatusCallback(
        permissionManager,
        dataService,
        ineTrackerLogger,
        trackerConfig,
        stateHandler);
  }
}
