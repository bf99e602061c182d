/*
 * Puts a ready object into each dependency field of a TrackerService that already exists. The
 * component builds this injector through create() with one provider per field. injectMembers then
 * resolves those providers in a fixed order and passes each value to a public static setter.
 * Component code or a test can also call the setters alone to fill one field without touching the
 * others. Apart from the providers, the injector keeps no state between calls, so one injector can
 * serve many service instances.
 */
package com.talvivex.tracker;

import com.talvivex.tracker.autoprivate.AutoPrivateService;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.extra.BatteryStatusLogic;
import com.talvivex.tracker.location.LocationLogic;
import com.talvivex.tracker.location.LocationProviderChangeReceiver;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.network.DataService;
import com.talvivex.tracker.network.NetworkStateLogic;
import com.talvivex.tracker.network.NyomioServiceClient;
import com.talvivex.tracker.network.UploadDetailedRouteHandler;
import com.talvivex.tracker.notification.togglestate.ToggleStateService;
import com.talvivex.tracker.receiver.IdleModeReceiver;
import com.talvivex.tracker.receiver.PowerSaveModeReceiver;
import com.talvivex.tracker.selfupdate.UpdateCheckerInterface;
import com.talvivex.tracker.sleep.SleepLogic;
import com.talvivex.tracker.sleep.accelerometer.LastLocationCache;
import com.talvivex.tracker.sos.PowerButtonListener;
import com.talvivex.tracker.state.StateHandler;
import com.talvivex.tracker.state.SystemStatusLogic;
import com.talvivex.tracker.supervisor.ServicesSupervisor;
import com.talvivex.tracker.util.NotificationHelper;
import com.talvivex.tracker.util.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the twenty-three injected fields of a TrackerService that already exists. Each
 * injectMembers call asks every provider again; which objects are shared depends on how the
 * component binds them, not on this class.
 */
public final class TrackerService_MembersInjector implements MembersInjector<TrackerService> {
  /**
   * Every provider is stored unresolved, so nothing behind it is built or looked up until
   * injectMembers calls get().
   */
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<LocationLogic> locationLogicProvider;

  private final Provider<DataService> dataServiceProvider;

  /**
   * If this binding is unscoped and backed by TrackerConfig_Factory, each get() builds a new
   * TrackerConfig from the context and flavor defaults. The service then shares its config with
   * other classes only when the component scopes it.
   */
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<BatteryStatusLogic> batteryStatusLogicProvider;

  private final Provider<StateHandler> stateHandlerProvider;

  private final Provider<IdleModeReceiver> idleModeReceiverProvider;

  private final Provider<PowerButtonListener> powerButtonListenerProvider;

  private final Provider<LocationProviderChangeReceiver> locationProviderChangeReceiverProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

  private final Provider<SleepLogic> sleepLogicProvider;

  /**
   * The name uses nyomIo while the type is NyomioServiceClient. The provider, the setter and the
   * service field all use that spelling, so the assignment compiles only while the service field
   * keeps it.
   */
  private final Provider<NyomioServiceClient> nyomIoServiceClientProvider;

  private final Provider<UploadDetailedRouteHandler> uploadDetailedRouteHandlerProvider;

  private final Provider<ServicesSupervisor> servicesSupervisorProvider;

  private final Provider<LastLocationCache> lastLocationCacheProvider;

  /**
   * If this is an unscoped AutoPrivateService_Factory, each get() builds a new service and
   * resolves its logger, scheduler, config, util and state handler again.
   */
  private final Provider<AutoPrivateService> autoPrivateServiceProvider;

  private final Provider<ToggleStateService> toggleStateServiceProvider;

  private final Provider<SystemStatusLogic> systemStatusLogicProvider;

  /**
   * The type is the interface, so the component's binding decides which checker the service gets,
   * not this class.
   */
  private final Provider<UpdateCheckerInterface> updateCheckerProvider;

  private final Provider<NetworkStateLogic> networkStateLogicProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * This is the last provider. The order of entries is the same here, in the constructor, in
   * create and in injectMembers.
   */
  private final Provider<PowerSaveModeReceiver> powerSaveModeReceiverProvider;

  /**
   * The provider types all differ, so passing two providers in swapped positions fails to compile
   * instead of filling the wrong field. A null provider is accepted here and fails with a
   * NullPointerException only when injectMembers calls get() on it.
   */
  public TrackerService_MembersInjector(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<LocationLogic> locationLogicProvider,
      Provider<DataService> dataServiceProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<BatteryStatusLogic> batteryStatusLogicProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<IdleModeReceiver> idleModeReceiverProvider,
      Provider<PowerButtonListener> powerButtonListenerProvider,
      Provider<LocationProviderChangeReceiver> locationProviderChangeReceiverProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<SleepLogic> sleepLogicProvider,
      Provider<NyomioServiceClient> nyomIoServiceClientProvider,
      Provider<UploadDetailedRouteHandler> uploadDetailedRouteHandlerProvider,
      Provider<ServicesSupervisor> servicesSupervisorProvider,
      Provider<LastLocationCache> lastLocationCacheProvider,
      Provider<AutoPrivateService> autoPrivateServiceProvider,
      Provider<ToggleStateService> toggleStateServiceProvider,
      Provider<SystemStatusLogic> systemStatusLogicProvider,
      Provider<UpdateCheckerInterface> updateCheckerProvider,
      Provider<NetworkStateLogic> networkStateLogicProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PowerSaveModeReceiver> powerSaveModeReceiverProvider) {
    // These are plain stores with no copy or check, and the injector keeps the references for its
    // whole lifetime.
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.locationLogicProvider = locationLogicProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.batteryStatusLogicProvider = batteryStatusLogicProvider;
    this.stateHandlerProvider = stateHandlerProvider;
    this.idleModeReceiverProvider = idleModeReceiverProvider;
    this.powerButtonListenerProvider = powerButtonListenerProvider;
    this.locationProviderChangeReceiverProvider = locationProviderChangeReceiverProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.trackerServiceSchedulerProvider = trackerServiceSchedulerProvider;
    this.sleepLogicProvider = sleepLogicProvider;
    this.nyomIoServiceClientProvider = nyomIoServiceClientProvider;
    this.uploadDetailedRouteHandlerProvider = uploadDetailedRouteHandlerProvider;
    this.servicesSupervisorProvider = servicesSupervisorProvider;
    this.lastLocationCacheProvider = lastLocationCacheProvider;
    this.autoPrivateServiceProvider = autoPrivateServiceProvider;
    this.toggleStateServiceProvider = toggleStateServiceProvider;
    this.systemStatusLogicProvider = systemStatusLogicProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.networkStateLogicProvider = networkStateLogicProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.powerSaveModeReceiverProvider = powerSaveModeReceiverProvider;
  }

  /**
   * Does the same as the constructor but returns only the MembersInjector interface, which is all
   * callers need. Its parameter order must match the constructor's.
   */
  public static MembersInjector<TrackerService> create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<LocationLogic> locationLogicProvider,
      Provider<DataService> dataServiceProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<BatteryStatusLogic> batteryStatusLogicProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<IdleModeReceiver> idleModeReceiverProvider,
      Provider<PowerButtonListener> powerButtonListenerProvider,
      Provider<LocationProviderChangeReceiver> locationProviderChangeReceiverProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider,
      Provider<SleepLogic> sleepLogicProvider,
      Provider<NyomioServiceClient> nyomIoServiceClientProvider,
      Provider<UploadDetailedRouteHandler> uploadDetailedRouteHandlerProvider,
      Provider<ServicesSupervisor> servicesSupervisorProvider,
      Provider<LastLocationCache> lastLocationCacheProvider,
      Provider<AutoPrivateService> autoPrivateServiceProvider,
      Provider<ToggleStateService> toggleStateServiceProvider,
      Provider<SystemStatusLogic> systemStatusLogicProvider,
      Provider<UpdateCheckerInterface> updateCheckerProvider,
      Provider<NetworkStateLogic> networkStateLogicProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PowerSaveModeReceiver> powerSaveModeReceiverProvider) {
    return new TrackerService_MembersInjector(
        ineTrackerLoggerProvider,
        locationLogicProvider,
        dataServiceProvider,
        trackerConfigProvider,
        batteryStatusLogicProvider,
        stateHandlerProvider,
        idleModeReceiverProvider,
        powerButtonListenerProvider,
        locationProviderChangeReceiverProvider,
        notificationHelperProvider,
        trackerServiceSchedulerProvider,
        sleepLogicProvider,
        nyomIoServiceClientProvider,
        uploadDetailedRouteHandlerProvider,
        servicesSupervisorProvider,
        lastLocationCacheProvider,
        autoPrivateServiceProvider,
        toggleStateServiceProvider,
        systemStatusLogicProvider,
        updateCheckerProvider,
        networkStateLogicProvider,
        permissionManagerProvider,
        powerSaveModeReceiverProvider);
  }

  /**
   * Fields are filled one at a time in declaration order. If a provider throws, fields set before
   * it keep their new values and fields after it keep what they held, so the service is left half
   * filled.
   */
  @Override
  public void injectMembers(TrackerService instance) {
    // A provider whose get() builds objects, such as an unscoped factory, does its construction
    // work at the moment it is called here.
    injectIneTrackerLogger(instance, ineTrackerLoggerProvider.get());
    injectLocationLogic(instance, locationLogicProvider.get());
    injectDataService(instance, dataServiceProvider.get());
    injectTrackerConfig(instance, trackerConfigProvider.get());
    injectBatteryStatusLogic(instance, batteryStatusLogicProvider.get());
    // The state handler is also a constructor argument of AutoPrivateService, which is resolved
    // further down. Whether the two are the same object depends on the component's scoping.
    injectStateHandler(instance, stateHandlerProvider.get());
    injectIdleModeReceiver(instance, idleModeReceiverProvider.get());
    injectPowerButtonListener(instance, powerButtonListenerProvider.get());
    injectLocationProviderChangeReceiver(instance, locationProviderChangeReceiverProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    // If the scheduler binding is unscoped, TrackerServiceScheduler_Factory makes a new scheduler
    // on each get(). This scheduler and the one inside AutoPrivateService would then be different
    // objects.
    injectTrackerServiceScheduler(instance, trackerServiceSchedulerProvider.get());
    injectSleepLogic(instance, sleepLogicProvider.get());
    injectNyomIoServiceClient(instance, nyomIoServiceClientProvider.get());
    injectUploadDetailedRouteHandler(instance, uploadDetailedRouteHandlerProvider.get());
    // The service gets the supervisor already resolved, while AutoPrivateService gets only a
    // provider for it and resolves it later.
    injectServicesSupervisor(instance, servicesSupervisorProvider.get());
    injectLastLocationCache(instance, lastLocationCacheProvider.get());
    // Resolving this can construct an AutoPrivateService, which in turn resolves the logger,
    // scheduler, config, auto-private util and state handler once more.
    injectAutoPrivateService(instance, autoPrivateServiceProvider.get());
    injectToggleStateService(instance, toggleStateServiceProvider.get());
    injectSystemStatusLogic(instance, systemStatusLogicProvider.get());
    injectUpdateChecker(instance, updateCheckerProvider.get());
    injectNetworkStateLogic(instance, networkStateLogicProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
    // After this last step, every field above has been assigned exactly once by this call.
    injectPowerSaveModeReceiver(instance, powerSaveModeReceiverProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must stay non-private.
   */
  public static void injectIneTrackerLogger(TrackerService instance,
      IneTrackerLogger ineTrackerLogger) {
    instance.ineTrackerLogger = ineTrackerLogger;
  }

  /**
   * Each setter below is a single assignment that overwrites the field. Calling one twice keeps
   * the last value, and injectMembers calls each setter once.
   */
  public static void injectLocationLogic(TrackerService instance, LocationLogic locationLogic) {
    instance.locationLogic = locationLogic;
  }

  public static void injectDataService(TrackerService instance, DataService dataService) {
    instance.dataService = dataService;
  }

  public static void injectTrackerConfig(TrackerService instance, TrackerConfig trackerConfig) {
    // Replacing the config here does not change the config that AutoPrivateService and
    // TrackerConfigWriter received when they were built.
    instance.trackerConfig = trackerConfig;
  }

  public static void injectBatteryStatusLogic(TrackerService instance,
      BatteryStatusLogic batteryStatusLogic) {
    instance.batteryStatusLogic = batteryStatusLogic;
  }

  /**
   * Replacing only the state handler through this setter leaves the one held by the injected
   * AutoPrivateService unchanged.
   */
  public static void injectStateHandler(TrackerService instance, StateHandler stateHandler) {
    instance.stateHandler = stateHandler;
  }

  public static void injectIdleModeReceiver(TrackerService instance,
      IdleModeReceiver idleModeReceiver) {
    instance.idleModeReceiver = idleModeReceiver;
  }

  public static void injectPowerButtonListener(TrackerService instance,
      PowerButtonListener powerButtonListener) {
    instance.powerButtonListener = powerButtonListener;
  }

  public static void injectLocationProviderChangeReceiver(TrackerService instance,
      LocationProviderChangeReceiver locationProviderChangeReceiver) {
    instance.locationProviderChangeReceiver = locationProviderChangeReceiver;
  }

  public static void injectNotificationHelper(TrackerService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectTrackerServiceScheduler(TrackerService instance,
      TrackerServiceScheduler trackerServiceScheduler) {
    // The same applies to the scheduler: AutoPrivateService keeps the scheduler it was built with.
    instance.trackerServiceScheduler = trackerServiceScheduler;
  }

  public static void injectSleepLogic(TrackerService instance, SleepLogic sleepLogic) {
    instance.sleepLogic = sleepLogic;
  }

  public static void injectNyomIoServiceClient(TrackerService instance,
      NyomioServiceClient nyomIoServiceClient) {
    instance.nyomIoServiceClient = nyomIoServiceClient;
  }

  public static void injectUploadDetailedRouteHandler(TrackerService instance,
      UploadDetailedRouteHandler uploadDetailedRouteHandler) {
    instance.uploadDetailedRouteHandler = uploadDetailedRouteHandler;
  }

  public static void injectServicesSupervisor(TrackerService instance,
      ServicesSupervisor servicesSupervisor) {
    // Setting the supervisor here does not reach AutoPrivateService, which resolves its supervisor
    // through its own provider.
    instance.servicesSupervisor = servicesSupervisor;
  }

  public static void injectLastLocationCache(TrackerService instance,
      LastLocationCache lastLocationCache) {
    instance.lastLocationCache = lastLocationCache;
  }

  public static void injectAutoPrivateService(TrackerService instance,
      AutoPrivateService autoPrivateService) {
    // Replacing the auto-private service here does not change the one TrackerConfigWriter resolves
    // through its own provider.
    instance.autoPrivateService = autoPrivateService;
  }

  public static void injectToggleStateService(TrackerService instance,
      ToggleStateService toggleStateService) {
    instance.toggleStateService = toggleStateService;
  }

  public static void injectSystemStatusLogic(TrackerService instance,
      SystemStatusLogic systemStatusLogic) {
    instance.systemStatusLogic = systemStatusLogic;
  }

  public static void injectUpdateChecker(TrackerService instance,
      UpdateCheckerInterface updateChecker) {
    // Any UpdateCheckerInterface implementation fits here, because the service sees only the
    // interface.
    instance.updateChecker = updateChecker;
  }

  public static void injectNetworkStateLogic(TrackerService instance,
      NetworkStateLogic networkStateLogic) {
    instance.networkStateLogic = networkStateLogic;
  }

  public static void injectPermissionManager(TrackerService instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectPowerSaveModeReceiver(TrackerService instance,
      PowerSaveModeReceiver powerSaveModeReceiver) {
    // This sets the final field that injectMembers fills.
    instance.powerSaveModeReceiver = powerSaveModeReceiver;
  }
}
