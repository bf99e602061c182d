/*
 * Builds AutoPrivateService from six providers. get() resolves the logger, scheduler, config,
 * auto-private util and state handler when called, then hands them to newInstance, which calls the
 * constructor. create() and the constructor only store providers, so building the factory does no
 * other work. Each get() makes a new service, so whether one is shared depends on scoping in the
 * component.
 */
package com.talvivex.tracker.autoprivate;

import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.state.StateHandler;
import com.talvivex.tracker.supervisor.ServicesSupervisor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AutoPrivateService. The supervisor is handed over as a provider, so the service resolves
 * it only when it needs it.
 */
public final class AutoPrivateService_Factory implements Factory<AutoPrivateService> {
  /**
   * Held unresolved until get(). A scoped binding returns the same object each time, and an
   * unscoped one returns a new object.
   */
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<ServicesSupervisor> servicesSupervisorProvider;

  private final Provider<AutoPrivateUtil> autoPrivateUtilProvider;

  private final Provider<StateHandler> stateHandlerProvider;

  public AutoPrivateService_Factory(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<ServicesSupervisor> servicesSupervisorProvider,
      Provider<AutoPrivateUtil> autoPrivateUtilProvider,
      Provider<StateHandler> stateHandlerProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.servicesSupervisorProvider = servicesSupervisorProvider;
    this.autoPrivateUtilProvider = autoPrivateUtilProvider;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  /**
   * Providers are resolved in argument order. The supervisor is the only argument passed without
   * get(), so a failure while building it appears later, when the service first asks for it.
   */
  @Override
  public AutoPrivateService get() {
    return newInstance(
        ineTrackerLoggerProvider.get(),
        trackerServiceSchedulerProvider.get(),
        trackerConfigProvider.get(),
        servicesSupervisorProvider,
        autoPrivateUtilProvider.get(),
        stateHandlerProvider.get());
  }

  /**
   * A static form of the constructor that the component uses; it makes a new factory on every
   * call.
   */
  public static AutoPrivateService_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<ServicesSupervisor> servicesSupervisorProvider,
      Provider<AutoPrivateUtil> autoPrivateUtilProvider,
      Provider<StateHandler> stateHandlerProvider) {
    return new AutoPrivateService_Factory(
        ineTrackerLoggerProvider,
        trackerServiceSchedulerProvider,
        trackerConfigProvider,
        servicesSupervisorProvider,
        autoPrivateUtilProvider,
        stateHandlerProvider);
  }

  /**
   * Callers that bypass the factory must still wrap the supervisor in a Provider, while the other
   * five arguments are ready objects.
   */
  public static AutoPrivateService newInstance(
      IneTrackerLogger ineTrackerLogger,
      TrackerServiceScheduler trackerServiceScheduler,
      TrackerConfig trackerConfig,
      Provider<ServicesSupervisor> servicesSupervisor,
      AutoPrivateUtil autoPrivateUtil,
      StateHandler stateHandler) {
    return new AutoPrivateService(
        ineTrackerLogger,
        trackerServiceScheduler,
        trackerConfig,
        servicesSupervisor,
        autoPrivateUtil,
        stateHandler);
  }
}
