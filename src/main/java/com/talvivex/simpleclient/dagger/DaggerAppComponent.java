package com.talvivex.simpleclient.dagger;

import android.content.Context;
import android.location.LocationManager;

import com.google.common.collect.ImmutableMap;
import com.talvivex.simpleclient.App;
import com.talvivex.simpleclient.App_MembersInjector;
import com.talvivex.simpleclient.activity.FirstLoginActivity;
import com.talvivex.simpleclient.activity.FirstLoginActivity_MembersInjector;
import com.talvivex.simpleclient.activity.MainActivity;
import com.talvivex.simpleclient.activity.MainActivity_MembersInjector;
import com.talvivex.simpleclient.activity.OnboardingActivity;
import com.talvivex.simpleclient.activity.OnboardingActivity_MembersInjector;
import com.talvivex.simpleclient.autostart.StartOnBootService;
import com.talvivex.simpleclient.autostart.StartOnBootService_MembersInjector;
import com.talvivex.simpleclient.fragment.AskForAdvIdFragment;
import com.talvivex.simpleclient.fragment.AskForAdvIdFragment_Factory;
import com.talvivex.simpleclient.fragment.AskForPermissionFragment;
import com.talvivex.simpleclient.fragment.AskForPermissionFragment_Factory;
import com.talvivex.simpleclient.fragment.ControllerFragment;
import com.talvivex.simpleclient.fragment.ControllerFragment_Factory;
import com.talvivex.simpleclient.fragment.FirstLoginFragment;
import com.talvivex.simpleclient.fragment.FirstLoginFragment_Factory;
import com.talvivex.simpleclient.fragment.FixAccuracyFragment;
import com.talvivex.simpleclient.fragment.FixAccuracyFragment_Factory;
import com.talvivex.simpleclient.fragment.HistoryFragment;
import com.talvivex.simpleclient.fragment.HistoryFragment_Factory;
import com.talvivex.simpleclient.fragment.LoginFragment;
import com.talvivex.simpleclient.fragment.LoginFragment_Factory;
import com.talvivex.simpleclient.fragment.PairingFragment;
import com.talvivex.simpleclient.fragment.PairingFragment_Factory;
import com.talvivex.simpleclient.fragment.WelcomeFragment;
import com.talvivex.simpleclient.fragment.WelcomeFragment_Factory;
import com.talvivex.simpleclient.google.GoogleAuthenticator;
import com.talvivex.simpleclient.google.GoogleAuthenticator_Factory;
import com.talvivex.simpleclient.login.LoginCallback;
import com.talvivex.simpleclient.login.LoginCallback_Factory;
import com.talvivex.simpleclient.login.LoginUtils;
import com.talvivex.simpleclient.login.LoginUtils_Factory;
import com.talvivex.simpleclient.login.SignUpCallback;
import com.talvivex.simpleclient.login.SignUpCallback_Factory;
import com.talvivex.simpleclient.util.SmsSender;
import com.talvivex.simpleclient.util.TryAutoPairBasedOnNativeId;
import com.talvivex.tracker.SimpleTrackerApp_MembersInjector;
import com.talvivex.tracker.TrackerService;
import com.talvivex.tracker.TrackerServiceScheduler;
import com.talvivex.tracker.TrackerServiceScheduler_Factory;
import com.talvivex.tracker.TrackerService_MembersInjector;
import com.talvivex.tracker.autoprivate.AutoPrivateService;
import com.talvivex.tracker.autoprivate.AutoPrivateService_Factory;
import com.talvivex.tracker.autoprivate.AutoPrivateUtil;
import com.talvivex.tracker.autoprivate.AutoPrivateUtil_Factory;
import com.talvivex.tracker.checkinwebview.CheckinWebViewActivity;
import com.talvivex.tracker.checkinwebview.CheckinWebViewActivity_MembersInjector;
import com.talvivex.tracker.config.GrpcConfigFactory;
import com.talvivex.tracker.config.GrpcConfigFactory_Factory;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.config.TrackerConfigDefaultValueProvider;
import com.talvivex.tracker.config.TrackerConfigWriter;
import com.talvivex.tracker.config.TrackerConfigWriter_Factory;
import com.talvivex.tracker.config.TrackerConfig_Factory;
import com.talvivex.tracker.dagger.AbstractLibModule_CheckinWebViewActivity;
import com.talvivex.tracker.dagger.AbstractLibModule_TrackerService;
import com.talvivex.tracker.dagger.AbstractLibModule_TurnOffReceiver;
import com.talvivex.tracker.dagger.AbstractLibModule_WakeUpReceiver;
import com.talvivex.tracker.dagger.LibModule;
import com.talvivex.tracker.dagger.LibModule_ProvideDatabaseFactory;
import com.talvivex.tracker.dagger.LibModule_ProvideDiffRouteDaoFactory;
import com.talvivex.tracker.dagger.LibModule_ProvideExtendedDataDaoFactory;
import com.talvivex.tracker.dagger.LibModule_ProvideLocationDaoFactory;
import com.talvivex.tracker.dagger.LibModule_ProvideLocationManagerFactory;
import com.talvivex.tracker.dagger.LibModule_ProvideLogDaoFactory;
import com.talvivex.tracker.dagger.LibModule_ProvidesPersistentStoreFactory;
import com.talvivex.tracker.extra.AccelerometerStatHelper;
import com.talvivex.tracker.extra.AccelerometerStatHelper_Factory;
import com.talvivex.tracker.extra.AccuracyStatHelper;
import com.talvivex.tracker.extra.AccuracyStatHelper_Factory;
import com.talvivex.tracker.extra.AccuracyStatusProvider;
import com.talvivex.tracker.extra.AccuracyStatusProvider_Factory;
import com.talvivex.tracker.extra.BatteryStatusLogic;
import com.talvivex.tracker.location.GnssStatusCallback;
import com.talvivex.tracker.location.GnssStatusCallback_Factory;
import com.talvivex.tracker.location.LocationListenerDebug;
import com.talvivex.tracker.location.LocationListenerDebug_Factory;
import com.talvivex.tracker.location.LocationLogic;
import com.talvivex.tracker.location.LocationLogic_Factory;
import com.talvivex.tracker.location.LocationProviderChangeReceiver;
import com.talvivex.tracker.location.LocationQualityLogic;
import com.talvivex.tracker.location.LocationQualityLogic_Factory;
import com.talvivex.tracker.location.StartStopEventCreator;
import com.talvivex.tracker.location.StartStopEventCreator_Factory;
import com.talvivex.tracker.location.TrackerLocationListener;
import com.talvivex.tracker.location.TrackerLocationListener_Factory;
import com.talvivex.tracker.location.detailed.DetailedLocationCollector;
import com.talvivex.tracker.location.detailed.DetailedLocationCollector_Factory;
import com.talvivex.tracker.location.detailed.DiffRouteDao;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.log.IneTrackerLogger_Factory;
import com.talvivex.tracker.log.LogDao;
import com.talvivex.tracker.network.DataService;
import com.talvivex.tracker.network.DataService_Factory;
import com.talvivex.tracker.network.NetworkStateLogic;
import com.talvivex.tracker.network.NyomIoServiceProxy;
import com.talvivex.tracker.network.NyomIoServiceProxy_Factory;
import com.talvivex.tracker.network.NyomStreamBiDiHandler;
import com.talvivex.tracker.network.NyomStreamBiDiHandler_Factory_Factory;
import com.talvivex.tracker.network.NyomageSender;
import com.talvivex.tracker.network.NyomageSender_Factory;
import com.talvivex.tracker.network.NyomioServiceClient;
import com.talvivex.tracker.network.NyomioServiceClient_Factory;
import com.talvivex.tracker.network.ServerPushMessageHandler;
import com.talvivex.tracker.network.ServerPushMessageHandler_Factory;
import com.talvivex.tracker.network.UploadConfigObserver;
import com.talvivex.tracker.network.UploadConfigObserver_Factory_Factory;
import com.talvivex.tracker.network.UploadDetailedRouteHandler;
import com.talvivex.tracker.network.UploadDetailedRouteHandler_Factory;
import com.talvivex.tracker.network.UploadDetailedRouteJob;
import com.talvivex.tracker.network.UploadDetailedRouteJob_Factory;
import com.talvivex.tracker.network.UploadLogsJob;
import com.talvivex.tracker.network.UploadLogsJob_Factory;
import com.talvivex.tracker.notification.togglestate.ToggleStateReceiver;
import com.talvivex.tracker.notification.togglestate.ToggleStateReceiver_MembersInjector;
import com.talvivex.tracker.notification.togglestate.ToggleStateService;
import com.talvivex.tracker.notification.togglestate.ToggleStateService_Factory;
import com.talvivex.tracker.pairing.GetAdvertisementId;
import com.talvivex.tracker.pairing.GetAdvertisementId_Factory;
import com.talvivex.tracker.pairing.PairNyomioClient;
import com.talvivex.tracker.pairing.PairNyomioClient_Factory_Factory;
import com.talvivex.tracker.pairing.PairingWithCodeHelper;
import com.talvivex.tracker.pairing.PairingWithCodeHelper_Factory;
import com.talvivex.tracker.pairing.PairingWithLoginHelper;
import com.talvivex.tracker.pairing.PairingWithLoginHelper_Factory;
import com.talvivex.tracker.receiver.IdleModeReceiver;
import com.talvivex.tracker.receiver.PowerSaveModeReceiver;
import com.talvivex.tracker.receiver.PowerSaveModeReceiver_Factory;
import com.talvivex.tracker.requirementchecker.RequirementChecker;
import com.talvivex.tracker.requirementchecker.RequirementChecker_Factory;
import com.talvivex.tracker.selfupdate.UpdateCheckerInterface;
import com.talvivex.tracker.sleep.SleepLogic;
import com.talvivex.tracker.sleep.SleepStateContext;
import com.talvivex.tracker.sleep.SleepStateContext_Factory;
import com.talvivex.tracker.sleep.accelerometer.AccelerometerSleepDecisonMaker;
import com.talvivex.tracker.sleep.accelerometer.AccelerometerSleepDecisonMaker_Factory;
import com.talvivex.tracker.sleep.accelerometer.AccelerometerSleepLogic;
import com.talvivex.tracker.sleep.accelerometer.AccelerometerSleepScheduler;
import com.talvivex.tracker.sleep.accelerometer.AccelerometerSleepScheduler_Factory;
import com.talvivex.tracker.sleep.accelerometer.LastLocationCache;
import com.talvivex.tracker.sleep.accelerometer.LastLocationCache_Factory;
import com.talvivex.tracker.sleep.accelerometer.MovementListener;
import com.talvivex.tracker.sleep.location.BadLocationDecisionMaker;
import com.talvivex.tracker.sleep.location.BadLocationDecisionMaker_Factory;
import com.talvivex.tracker.sleep.location.LocationSleepLogic;
import com.talvivex.tracker.sleep.location.LocationSleepLogic_Factory;
import com.talvivex.tracker.sleep.location.WakeupReceiver;
import com.talvivex.tracker.sleep.location.WakeupReceiver_MembersInjector;
import com.talvivex.tracker.sleep.location.WakeupWorkManager;
import com.talvivex.tracker.sleep.location.WakeupWorkManager_Factory;
import com.talvivex.tracker.sos.PowerButtonListener;
import com.talvivex.tracker.sos.PowerButtonListener_Factory;
import com.talvivex.tracker.sos.SosMessageSender;
import com.talvivex.tracker.sos.SosMessageSender_Factory;
import com.talvivex.tracker.state.StateHandler;
import com.talvivex.tracker.state.StateHandler_Factory;
import com.talvivex.tracker.state.SystemStatusLogic;
import com.talvivex.tracker.storage.AppDatabase;
import com.talvivex.tracker.storage.IneExtendedDataDao;
import com.talvivex.tracker.storage.IneLocationDao;
import com.talvivex.tracker.storage.PersistentStore;
import com.talvivex.tracker.supervisor.ServicesSupervisor;
import com.talvivex.tracker.supervisor.ServicesSupervisor_Factory;
import com.talvivex.tracker.util.MovementHandler;
import com.talvivex.tracker.util.MovementHandler_Factory;
import com.talvivex.tracker.util.NotificationHelper;
import com.talvivex.tracker.util.NotificationHelper_Factory;
import com.talvivex.tracker.util.PermissionManager;
import com.talvivex.tracker.util.PermissionManager_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The unchecked and rawtypes warnings come from the raw Provider casts used to build the injector
 * map.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {
  // The constructor is private, so builder() is the only way to obtain a component.
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // The builder collects the single required input, the App instance.
  private static final class Builder implements AppComponent.Builder {
    private App application;

    @Override
    public Builder application(App application) {
      // A null application is rejected immediately instead of failing later inside build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // This throws if application() was never called, so a component can never be built without
      // its App.
      Preconditions.checkBuilderRequirement(application, App.class);
      // Fresh modules are created on every build(). Building twice yields two independent graphs,
      // each with its own singletons, database and logger.
      return new AppComponentImpl(new AppModule(), new LibModule(), application);
    }
  }

  // Each factory checks the target for null and returns a new subcomponent for each inject
  // request.
  private static final class MainActivitySubcomponentFactory implements
      AbstractAppModule_MainActivity$app_productionRelease.MainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AbstractAppModule_MainActivity$app_productionRelease.MainActivitySubcomponent create(
        MainActivity activity) {
      // A null activity is rejected here rather than at injection time.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  // The subcomponent keeps only the parent reference. Everything it injects is either a shared
  // app-wide singleton or built new per inject call by the helper methods below.
  private static final class MainActivitySubcomponentImpl implements
      AbstractAppModule_MainActivity$app_productionRelease.MainActivitySubcomponent {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MainActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    /**
     * A new instance is made per MainActivity injection. StartOnBootService builds its own
     * separate one.
     */
    private TryAutoPairBasedOnNativeId tryAutoPairBasedOnNativeId() {
      return new TryAutoPairBasedOnNativeId(appComponentImpl.trackerConfigProvider.get(), appComponentImpl.permissionManagerProvider.get(), appComponentImpl.ineTrackerLoggerProvider.get(), appComponentImpl.context(), appComponentImpl.pairingWithCodeHelperProvider.get(), appComponentImpl.getAdvertisementId());
    }

    /**
     * A new sender wrapper is made per injection, while the underlying SOS message sender stays
     * the shared singleton.
     */
    private SmsSender smsSender() {
      return new SmsSender(appComponentImpl.sosMessageSenderProvider.get(), appComponentImpl.trackerConfigProvider.get(), appComponentImpl.ineTrackerLoggerProvider.get(), appComponentImpl.permissionManagerProvider.get());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * The fragments injected here are all scoped singletons of the app graph. A recreated activity
     * receives the same fragment objects as the previous one.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPermissionManager(instance, appComponentImpl.permissionManagerProvider.get());
      MainActivity_MembersInjector.injectTrackerConfig(instance, appComponentImpl.trackerConfigProvider.get());
      MainActivity_MembersInjector.injectGoogleAuthenticator(instance, appComponentImpl.googleAuthenticatorProvider.get());
      MainActivity_MembersInjector.injectWelcomeFragment(instance, appComponentImpl.welcomeFragmentProvider.get());
      MainActivity_MembersInjector.injectControllerFragment(instance, appComponentImpl.controllerFragmentProvider.get());
      MainActivity_MembersInjector.injectLoginFragment(instance, appComponentImpl.loginFragmentProvider.get());
      MainActivity_MembersInjector.injectFirstLoginFragment(instance, appComponentImpl.firstLoginFragmentProvider.get());
      MainActivity_MembersInjector.injectHistoryFragment(instance, appComponentImpl.historyFragmentProvider.get());
      MainActivity_MembersInjector.injectPairingFragment(instance, appComponentImpl.pairingFragmentProvider.get());
      MainActivity_MembersInjector.injectAskForPermissionFragment(instance, appComponentImpl.askForPermissionFragmentProvider.get());
      MainActivity_MembersInjector.injectAskForAdvIdFragment(instance, appComponentImpl.askForAdvIdFragmentProvider.get());
      MainActivity_MembersInjector.injectTryAutoPairBasedOnNativeId(instance, tryAutoPairBasedOnNativeId());
      MainActivity_MembersInjector.injectSmsSender(instance, smsSender());
      MainActivity_MembersInjector.injectIneTrackerLogger(instance, appComponentImpl.ineTrackerLoggerProvider.get());
      return instance;
    }
  }

  private static final class FirstLoginActivitySubcomponentFactory implements
      AbstractAppModule_FirstLoginActivity$app_productionRelease.FirstLoginActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FirstLoginActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AbstractAppModule_FirstLoginActivity$app_productionRelease.FirstLoginActivitySubcomponent create(
        FirstLoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FirstLoginActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class FirstLoginActivitySubcomponentImpl implements
      AbstractAppModule_FirstLoginActivity$app_productionRelease.FirstLoginActivitySubcomponent {
    private final FirstLoginActivitySubcomponentImpl firstLoginActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private FirstLoginActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        FirstLoginActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(FirstLoginActivity activity) {
      injectFirstLoginActivity(activity);
    }

    /**
     * The login helper is new per injection, while the logger is shared.
     */
    private FirstLoginActivity injectFirstLoginActivity(FirstLoginActivity instance) {
      FirstLoginActivity_MembersInjector.injectPairingWithLoginHelper(instance, appComponentImpl.pairingWithLoginHelper());
      FirstLoginActivity_MembersInjector.injectIneTrackerLogger(instance, appComponentImpl.ineTrackerLoggerProvider.get());
      return instance;
    }
  }

  private static final class OnboardingActivitySubcomponentFactory implements
      AbstractAppModule_OnboardingActivity$app_productionRelease.OnboardingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OnboardingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AbstractAppModule_OnboardingActivity$app_productionRelease.OnboardingActivitySubcomponent create(
        OnboardingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OnboardingActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class OnboardingActivitySubcomponentImpl implements
      AbstractAppModule_OnboardingActivity$app_productionRelease.OnboardingActivitySubcomponent {
    private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private OnboardingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        OnboardingActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    /**
     * Only the shared permission manager is injected.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      OnboardingActivity_MembersInjector.injectPermissionManager(instance, appComponentImpl.permissionManagerProvider.get());
      return instance;
    }
  }

  private static final class StartOnBootServiceSubcomponentFactory implements
      AbstractAppModule_StartOnBootService$app_productionRelease.StartOnBootServiceSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private StartOnBootServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AbstractAppModule_StartOnBootService$app_productionRelease.StartOnBootServiceSubcomponent create(
        StartOnBootService service) {
      Preconditions.checkNotNull(service);
      return new StartOnBootServiceSubcomponentImpl(appComponentImpl, service);
    }
  }

  private static final class StartOnBootServiceSubcomponentImpl implements
      AbstractAppModule_StartOnBootService$app_productionRelease.StartOnBootServiceSubcomponent {
    private final StartOnBootServiceSubcomponentImpl startOnBootServiceSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private StartOnBootServiceSubcomponentImpl(AppComponentImpl appComponentImpl,
        StartOnBootService service) {
      this.appComponentImpl = appComponentImpl;


    }

    /**
     * This instance is separate from MainActivity's. The two objects behind it that are scoped,
     * the pairing helper and the config, are shared.
     */
    private TryAutoPairBasedOnNativeId tryAutoPairBasedOnNativeId() {
      return new TryAutoPairBasedOnNativeId(appComponentImpl.trackerConfigProvider.get(), appComponentImpl.permissionManagerProvider.get(), appComponentImpl.ineTrackerLoggerProvider.get(), appComponentImpl.context(), appComponentImpl.pairingWithCodeHelperProvider.get(), appComponentImpl.getAdvertisementId());
    }

    @Override
    public void inject(StartOnBootService service) {
      injectStartOnBootService(service);
    }

    private StartOnBootService injectStartOnBootService(StartOnBootService instance) {
      StartOnBootService_MembersInjector.injectIneTrackerLogger(instance, appComponentImpl.ineTrackerLoggerProvider.get());
      StartOnBootService_MembersInjector.injectTrackerConfig(instance, appComponentImpl.trackerConfigProvider.get());
      StartOnBootService_MembersInjector.injectTryAutoPairBasedOnNativeId(instance, tryAutoPairBasedOnNativeId());
      StartOnBootService_MembersInjector.injectPermissionManager(instance, appComponentImpl.permissionManagerProvider.get());
      return instance;
    }
  }

  private static final class TrackerServiceSubcomponentFactory implements
      AbstractLibModule_TrackerService.TrackerServiceSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TrackerServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AbstractLibModule_TrackerService.TrackerServiceSubcomponent create(TrackerService service) {
      Preconditions.checkNotNull(service);
      return new TrackerServiceSubcomponentImpl(appComponentImpl, service);
    }
  }

  // This subcomponent builds several helpers new for each TrackerService injection. The rest come
  // from the shared app-wide providers.
  private static final class TrackerServiceSubcomponentImpl implements
      AbstractLibModule_TrackerService.TrackerServiceSubcomponent {
    private final TrackerServiceSubcomponentImpl trackerServiceSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private TrackerServiceSubcomponentImpl(AppComponentImpl appComponentImpl,
        TrackerService service) {
      this.appComponentImpl = appComponentImpl;


    }

    /**
     * A new instance is made per injection, although its scheduler and DataService are shared.
     */
    private BatteryStatusLogic batteryStatusLogic() {
      return new BatteryStatusLogic(appComponentImpl.trackerServiceSchedulerProvider.get(), appComponentImpl.context(), appComponentImpl.dataServiceProvider.get(), appComponentImpl.ineTrackerLoggerProvider.get());
    }

    private IdleModeReceiver idleModeReceiver() {
      return new IdleModeReceiver(appComponentImpl.ineTrackerLoggerProvider.get());
    }

    private LocationProviderChangeReceiver locationProviderChangeReceiver() {
      return new LocationProviderChangeReceiver(appComponentImpl.stateHandlerProvider.get());
    }

    /**
     * A new listener is made each time. Each call to accelerometerSleepLogic() gets its own
     * listener over the shared scheduler and decision maker.
     */
    private MovementListener movementListener() {
      return new MovementListener(appComponentImpl.accelerometerSleepSchedulerProvider.get(), appComponentImpl.accelerometerSleepDecisonMakerProvider.get(), appComponentImpl.stateHandlerProvider.get());
    }

    /**
     * This builds its own MovementListener, so the sleep logic and the listener are created
     * together per injection.
     */
    private AccelerometerSleepLogic accelerometerSleepLogic() {
      return new AccelerometerSleepLogic(appComponentImpl.ineTrackerLoggerProvider.get(), appComponentImpl.context(), movementListener(), appComponentImpl.accelerometerSleepSchedulerProvider.get(), appComponentImpl.trackerConfigProvider.get(), appComponentImpl.stateHandlerProvider.get());
    }

    /**
     * This combines new accelerometer sleep logic with the scoped location sleep logic, location
     * logic and sleep state context.
     */
    private SleepLogic sleepLogic() {
      return new SleepLogic(appComponentImpl.sleepStateContextProvider.get(), accelerometerSleepLogic(), appComponentImpl.locationSleepLogicProvider.get(), appComponentImpl.locationLogicProvider.get(), appComponentImpl.dataServiceProvider.get(), appComponentImpl.stateHandlerProvider.get(), appComponentImpl.ineTrackerLoggerProvider.get());
    }

    private SystemStatusLogic systemStatusLogic() {
      return new SystemStatusLogic(appComponentImpl.trackerServiceSchedulerProvider.get(), appComponentImpl.context(), appComponentImpl.ineTrackerLoggerProvider.get(), appComponentImpl.trackerConfigProvider.get(), appComponentImpl.stateHandlerProvider.get(), appComponentImpl.locationListenerDebugProvider.get());
    }

    private NetworkStateLogic networkStateLogic() {
      return new NetworkStateLogic(appComponentImpl.stateHandlerProvider.get(), appComponentImpl.context(), appComponentImpl.ineTrackerLoggerProvider.get(), appComponentImpl.dataServiceProvider.get(), appComponentImpl.trackerServiceSchedulerProvider.get());
    }

    @Override
    public void inject(TrackerService service) {
      injectTrackerService(service);
    }

    /**
     * The receivers and logic objects built through the helper methods are new per injection.
     * Injecting the service a second time replaces them, but every other member stays the same
     * shared instance.
     */
    private TrackerService injectTrackerService(TrackerService instance) {
      TrackerService_MembersInjector.injectIneTrackerLogger(instance, appComponentImpl.ineTrackerLoggerProvider.get());
      TrackerService_MembersInjector.injectLocationLogic(instance, appComponentImpl.locationLogicProvider.get());
      TrackerService_MembersInjector.injectDataService(instance, appComponentImpl.dataServiceProvider.get());
      TrackerService_MembersInjector.injectTrackerConfig(instance, appComponentImpl.trackerConfigProvider.get());
      TrackerService_MembersInjector.injectBatteryStatusLogic(instance, batteryStatusLogic());
      TrackerService_MembersInjector.injectStateHandler(instance, appComponentImpl.stateHandlerProvider.get());
      TrackerService_MembersInjector.injectIdleModeReceiver(instance, idleModeReceiver());
      TrackerService_MembersInjector.injectPowerButtonListener(instance, appComponentImpl.powerButtonListenerProvider.get());
      TrackerService_MembersInjector.injectLocationProviderChangeReceiver(instance, locationProviderChangeReceiver());
      TrackerService_MembersInjector.injectNotificationHelper(instance, appComponentImpl.notificationHelperProvider.get());
      TrackerService_MembersInjector.injectTrackerServiceScheduler(instance, appComponentImpl.trackerServiceSchedulerProvider.get());
      TrackerService_MembersInjector.injectSleepLogic(instance, sleepLogic());
      TrackerService_MembersInjector.injectNyomIoServiceClient(instance, appComponentImpl.nyomioServiceClientProvider.get());
      TrackerService_MembersInjector.injectUploadDetailedRouteHandler(instance, appComponentImpl.uploadDetailedRouteHandlerProvider.get());
      TrackerService_MembersInjector.injectServicesSupervisor(instance, appComponentImpl.servicesSupervisorProvider.get());
      TrackerService_MembersInjector.injectLastLocationCache(instance, appComponentImpl.lastLocationCacheProvider.get());
      TrackerService_MembersInjector.injectAutoPrivateService(instance, appComponentImpl.autoPrivateServiceProvider.get());
      TrackerService_MembersInjector.injectToggleStateService(instance, appComponentImpl.toggleStateServiceProvider.get());
      TrackerService_MembersInjector.injectSystemStatusLogic(instance, systemStatusLogic());
      // A new update checker is obtained from the module for each injection.
      TrackerService_MembersInjector.injectUpdateChecker(instance, appComponentImpl.updateCheckerInterface());
      TrackerService_MembersInjector.injectNetworkStateLogic(instance, networkStateLogic());
      TrackerService_MembersInjector.injectPermissionManager(instance, appComponentImpl.permissionManagerProvider.get());
      TrackerService_MembersInjector.injectPowerSaveModeReceiver(instance, appComponentImpl.powerSaveModeReceiverProvider.get());
      return instance;
    }
  }

  private static final class WakeupReceiverSubcomponentFactory implements
      AbstractLibModule_WakeUpReceiver.WakeupReceiverSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WakeupReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AbstractLibModule_WakeUpReceiver.WakeupReceiverSubcomponent create(WakeupReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new WakeupReceiverSubcomponentImpl(appComponentImpl, receiver);
    }
  }

  private static final class WakeupReceiverSubcomponentImpl implements
      AbstractLibModule_WakeUpReceiver.WakeupReceiverSubcomponent {
    private final WakeupReceiverSubcomponentImpl wakeupReceiverSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private WakeupReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
        WakeupReceiver receiver) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(WakeupReceiver receiver) {
      injectWakeupReceiver(receiver);
    }

    /**
     * The receiver gets the same SleepStateContext that the location and accelerometer sleep logic
     * use.
     */
    private WakeupReceiver injectWakeupReceiver(WakeupReceiver instance) {
      WakeupReceiver_MembersInjector.injectSleepStateContext(instance, appComponentImpl.sleepStateContextProvider.get());
      WakeupReceiver_MembersInjector.injectIneTrackerLogger(instance, appComponentImpl.ineTrackerLoggerProvider.get());
      return instance;
    }
  }

  private static final class ToggleStateReceiverSubcomponentFactory implements
      AbstractLibModule_TurnOffReceiver.ToggleStateReceiverSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ToggleStateReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AbstractLibModule_TurnOffReceiver.ToggleStateReceiverSubcomponent create(
        ToggleStateReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new ToggleStateReceiverSubcomponentImpl(appComponentImpl, receiver);
    }
  }

  private static final class ToggleStateReceiverSubcomponentImpl implements
      AbstractLibModule_TurnOffReceiver.ToggleStateReceiverSubcomponent {
    private final ToggleStateReceiverSubcomponentImpl toggleStateReceiverSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private ToggleStateReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
        ToggleStateReceiver receiver) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(ToggleStateReceiver receiver) {
      injectToggleStateReceiver(receiver);
    }

    /**
     * The receiver and TrackerService share one ToggleStateService.
     */
    private ToggleStateReceiver injectToggleStateReceiver(ToggleStateReceiver instance) {
      ToggleStateReceiver_MembersInjector.injectIneTrackerLogger(instance, appComponentImpl.ineTrackerLoggerProvider.get());
      ToggleStateReceiver_MembersInjector.injectToggleStateService(instance, appComponentImpl.toggleStateServiceProvider.get());
      return instance;
    }
  }

  private static final class CheckinWebViewActivitySubcomponentFactory implements
      AbstractLibModule_CheckinWebViewActivity.CheckinWebViewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private CheckinWebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AbstractLibModule_CheckinWebViewActivity.CheckinWebViewActivitySubcomponent create(
        CheckinWebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CheckinWebViewActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  private static final class CheckinWebViewActivitySubcomponentImpl implements
      AbstractLibModule_CheckinWebViewActivity.CheckinWebViewActivitySubcomponent {
    private final CheckinWebViewActivitySubcomponentImpl checkinWebViewActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private CheckinWebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        CheckinWebViewActivity activity) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(CheckinWebViewActivity activity) {
      injectCheckinWebViewActivity(activity);
    }

    /**
     * Only the shared config and logger are injected.
     */
    private CheckinWebViewActivity injectCheckinWebViewActivity(CheckinWebViewActivity instance) {
      CheckinWebViewActivity_MembersInjector.injectTrackerConfig(instance, appComponentImpl.trackerConfigProvider.get());
      CheckinWebViewActivity_MembersInjector.injectLogger(instance, appComponentImpl.ineTrackerLoggerProvider.get());
      return instance;
    }
  }

  // This is the application-wide graph. Every subcomponent reads its provider fields directly, so
  // scoped objects are shared across all activities, services and receivers injected through it.
  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final App application;

    /**
     * This is the reference handed to every subcomponent factory, including those built inside the
     * anonymous providers in initialize.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * The provider fields are not final because they are assigned in initialize rather than in the
     * constructor. Subcomponents read them only after construction has finished, so they are
     * always set by then.
     */
    private Provider<AbstractAppModule_MainActivity$app_productionRelease.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<AbstractAppModule_FirstLoginActivity$app_productionRelease.FirstLoginActivitySubcomponent.Factory> firstLoginActivitySubcomponentFactoryProvider;

    private Provider<AbstractAppModule_OnboardingActivity$app_productionRelease.OnboardingActivitySubcomponent.Factory> onboardingActivitySubcomponentFactoryProvider;

    private Provider<AbstractAppModule_StartOnBootService$app_productionRelease.StartOnBootServiceSubcomponent.Factory> startOnBootServiceSubcomponentFactoryProvider;

    private Provider<AbstractLibModule_TrackerService.TrackerServiceSubcomponent.Factory> trackerServiceSubcomponentFactoryProvider;

    private Provider<AbstractLibModule_WakeUpReceiver.WakeupReceiverSubcomponent.Factory> wakeupReceiverSubcomponentFactoryProvider;

    private Provider<AbstractLibModule_TurnOffReceiver.ToggleStateReceiverSubcomponent.Factory> toggleStateReceiverSubcomponentFactoryProvider;

    private Provider<AbstractLibModule_CheckinWebViewActivity.CheckinWebViewActivitySubcomponent.Factory> checkinWebViewActivitySubcomponentFactoryProvider;

    private Provider<App> applicationProvider;

    private Provider<Context> provideContextProvider;

    private Provider<TrackerConfigDefaultValueProvider> defaultConfigProvider;

    private Provider<TrackerConfig> trackerConfigProvider;

    private Provider<AppDatabase> provideDatabaseProvider;

    private Provider<LogDao> provideLogDaoProvider;

    private Provider<TrackerServiceScheduler> trackerServiceSchedulerProvider;

    private Provider<IneTrackerLogger> ineTrackerLoggerProvider;

    private Provider<LastLocationCache> lastLocationCacheProvider;

    private Provider<SosMessageSender> sosMessageSenderProvider;

    private Provider<PermissionManager> permissionManagerProvider;

    private Provider<GoogleAuthenticator> googleAuthenticatorProvider;

    private Provider<ServicesSupervisor> servicesSupervisorProvider;

    private Provider<AutoPrivateUtil> autoPrivateUtilProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<RequirementChecker> requirementCheckerProvider;

    private Provider<StateHandler> stateHandlerProvider;

    private Provider<AutoPrivateService> autoPrivateServiceProvider;

    private Provider<TrackerConfigWriter> trackerConfigWriterProvider;

    private Provider<GrpcConfigFactory> grpcConfigFactoryProvider;

    private Provider<UploadConfigObserver.Factory> uploadConfigObserverFactoryProvider;

    private Provider<UploadLogsJob> uploadLogsJobProvider;

    private Provider<NyomStreamBiDiHandler.Factory> nyomStreamBiDiHandlerFactoryProvider;

    private Provider<NyomageSender> nyomageSenderProvider;

    private Provider<IneExtendedDataDao> provideExtendedDataDaoProvider;

    private Provider<IneLocationDao> provideLocationDaoProvider;

    private Provider<PersistentStore> providesPersistentStoreProvider;

    private Provider<DataService> dataServiceProvider;

    private Provider<NyomioServiceClient> nyomioServiceClientProvider;

    private Provider<NyomIoServiceProxy> nyomIoServiceProxyProvider;

    private Provider<ServerPushMessageHandler> serverPushMessageHandlerProvider;

    private Provider<PairNyomioClient.Factory> pairNyomioClientFactoryProvider;

    private Provider<PairingWithCodeHelper> pairingWithCodeHelperProvider;

    private Provider<GetAdvertisementId> getAdvertisementIdProvider;

    private Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider;

    private Provider<LoginUtils> loginUtilsProvider;

    private Provider<LoginCallback> loginCallbackProvider;

    private Provider<LoginFragment> loginFragmentProvider;

    private Provider<SignUpCallback> signUpCallbackProvider;

    private Provider<PairingFragment> pairingFragmentProvider;

    private Provider<WelcomeFragment> welcomeFragmentProvider;

    private Provider<FirstLoginFragment> firstLoginFragmentProvider;

    private Provider<AskForPermissionFragment> askForPermissionFragmentProvider;

    private Provider<FixAccuracyFragment> fixAccuracyFragmentProvider;

    private Provider<ControllerFragment> controllerFragmentProvider;

    private Provider<HistoryFragment> historyFragmentProvider;

    private Provider<AskForAdvIdFragment> askForAdvIdFragmentProvider;

    private Provider<AccuracyStatHelper> accuracyStatHelperProvider;

    private Provider<LocationQualityLogic> locationQualityLogicProvider;

    private Provider<MovementHandler> movementHandlerProvider;

    private Provider<SleepStateContext> sleepStateContextProvider;

    private Provider<BadLocationDecisionMaker> badLocationDecisionMakerProvider;

    private Provider<WakeupWorkManager> wakeupWorkManagerProvider;

    private Provider<LocationSleepLogic> locationSleepLogicProvider;

    private Provider<StartStopEventCreator> startStopEventCreatorProvider;

    private Provider<DiffRouteDao> provideDiffRouteDaoProvider;

    private Provider<DetailedLocationCollector> detailedLocationCollectorProvider;

    private Provider<AccuracyStatusProvider> accuracyStatusProvider;

    private Provider<TrackerLocationListener> trackerLocationListenerProvider;

    private Provider<GnssStatusCallback> gnssStatusCallbackProvider;

    private Provider<LocationManager> provideLocationManagerProvider;

    private Provider<LocationListenerDebug> locationListenerDebugProvider;

    private Provider<LocationLogic> locationLogicProvider;

    private Provider<PowerButtonListener> powerButtonListenerProvider;

    private Provider<AccelerometerSleepScheduler> accelerometerSleepSchedulerProvider;

    private Provider<AccelerometerStatHelper> accelerometerStatHelperProvider;

    private Provider<AccelerometerSleepDecisonMaker> accelerometerSleepDecisonMakerProvider;

    private Provider<UploadDetailedRouteJob> uploadDetailedRouteJobProvider;

    private Provider<UploadDetailedRouteHandler> uploadDetailedRouteHandlerProvider;

    private Provider<ToggleStateService> toggleStateServiceProvider;

    private Provider<PowerSaveModeReceiver> powerSaveModeReceiverProvider;

    /**
     * The module and the application are stored before initialize runs, so context() and the other
     * helper methods can use them.
     */
    private AppComponentImpl(AppModule appModuleParam, LibModule libModuleParam,
        App applicationParam) {
      this.appModule = appModuleParam;
      this.application = applicationParam;
      initialize(appModuleParam, libModuleParam, applicationParam);

    }

    /**
     * This maps each injectable Android class to the provider of its subcomponent factory. It
     * holds eight entries, one per subcomponent. ImmutableMap's builder rejects duplicate keys on
     * build, and the expected size is only a sizing hint. Adding an injectable class means adding
     * both an entry and its provider field.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The raw Provider casts are needed because Provider<X.Factory> is not a subtype of
      // Provider<AndroidInjector.Factory<?>> under Java's invariant generics. This is what the
      // unchecked and rawtypes suppression on the class covers.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(8).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(FirstLoginActivity.class, (Provider) firstLoginActivitySubcomponentFactoryProvider).put(OnboardingActivity.class, (Provider) onboardingActivitySubcomponentFactoryProvider).put(StartOnBootService.class, (Provider) startOnBootServiceSubcomponentFactoryProvider).put(TrackerService.class, (Provider) trackerServiceSubcomponentFactoryProvider).put(WakeupReceiver.class, (Provider) wakeupReceiverSubcomponentFactoryProvider).put(ToggleStateReceiver.class, (Provider) toggleStateReceiverSubcomponentFactoryProvider).put(CheckinWebViewActivity.class, (Provider) checkinWebViewActivitySubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The second map, keyed by class name strings, is always empty here. Lookups therefore
      // resolve only through the class-keyed map above, and any type missing from it cannot be
      // injected through this injector.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * This calls the module directly on every use with no caching. Each call yields whatever the
     * module returns for the same application.
     */
    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(appModule, application);
    }

    /**
     * A new GetAdvertisementId is made on each call. The unscoped provider below behaves the same
     * way, so no two consumers share an instance.
     */
    private GetAdvertisementId getAdvertisementId() {
      return new GetAdvertisementId(context(), ineTrackerLoggerProvider.get());
    }

    /**
     * A new helper is made on each call. FirstLoginActivity gets its own helper, separate from the
     * one captured by the singleton fragments.
     */
    private PairingWithLoginHelper pairingWithLoginHelper() {
      return new PairingWithLoginHelper(trackerConfigProvider.get(), pairingWithCodeHelperProvider.get(), getAdvertisementId(), ineTrackerLoggerProvider.get());
    }

    /**
     * The module is asked again for every TrackerService injection, and nothing here caches the
     * result.
     */
    private UpdateCheckerInterface updateCheckerInterface() {
      return AppModule_UpdateCheckerFactory.updateChecker(appModule, ineTrackerLoggerProvider.get());
    }

    /**
     * This wires every provider in dependency order. Each factory captures the current value of
     * the fields passed to it, so a field read before its assignment would be captured as null.
     * Any new binding must be placed after everything it depends on.
     */
    private void initialize(final AppModule appModuleParam, final LibModule libModuleParam,
        final App applicationParam) {
      // Each get() returns a new, stateless factory. A factory holds only the component reference,
      // so creating it repeatedly is cheap and shares all state through the parent.
      this.mainActivitySubcomponentFactoryProvider = new Provider<AbstractAppModule_MainActivity$app_productionRelease.MainActivitySubcomponent.Factory>() {
        @Override
        public AbstractAppModule_MainActivity$app_productionRelease.MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.firstLoginActivitySubcomponentFactoryProvider = new Provider<AbstractAppModule_FirstLoginActivity$app_productionRelease.FirstLoginActivitySubcomponent.Factory>() {
        @Override
        public AbstractAppModule_FirstLoginActivity$app_productionRelease.FirstLoginActivitySubcomponent.Factory get() {
          return new FirstLoginActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.onboardingActivitySubcomponentFactoryProvider = new Provider<AbstractAppModule_OnboardingActivity$app_productionRelease.OnboardingActivitySubcomponent.Factory>() {
        @Override
        public AbstractAppModule_OnboardingActivity$app_productionRelease.OnboardingActivitySubcomponent.Factory get() {
          return new OnboardingActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.startOnBootServiceSubcomponentFactoryProvider = new Provider<AbstractAppModule_StartOnBootService$app_productionRelease.StartOnBootServiceSubcomponent.Factory>() {
        @Override
        public AbstractAppModule_StartOnBootService$app_productionRelease.StartOnBootServiceSubcomponent.Factory get() {
          return new StartOnBootServiceSubcomponentFactory(appComponentImpl);
        }
      };
      this.trackerServiceSubcomponentFactoryProvider = new Provider<AbstractLibModule_TrackerService.TrackerServiceSubcomponent.Factory>() {
        @Override
        public AbstractLibModule_TrackerService.TrackerServiceSubcomponent.Factory get() {
          return new TrackerServiceSubcomponentFactory(appComponentImpl);
        }
      };
      this.wakeupReceiverSubcomponentFactoryProvider = new Provider<AbstractLibModule_WakeUpReceiver.WakeupReceiverSubcomponent.Factory>() {
        @Override
        public AbstractLibModule_WakeUpReceiver.WakeupReceiverSubcomponent.Factory get() {
          return new WakeupReceiverSubcomponentFactory(appComponentImpl);
        }
      };
      this.toggleStateReceiverSubcomponentFactoryProvider = new Provider<AbstractLibModule_TurnOffReceiver.ToggleStateReceiverSubcomponent.Factory>() {
        @Override
        public AbstractLibModule_TurnOffReceiver.ToggleStateReceiverSubcomponent.Factory get() {
          return new ToggleStateReceiverSubcomponentFactory(appComponentImpl);
        }
      };
      this.checkinWebViewActivitySubcomponentFactoryProvider = new Provider<AbstractLibModule_CheckinWebViewActivity.CheckinWebViewActivitySubcomponent.Factory>() {
        @Override
        public AbstractLibModule_CheckinWebViewActivity.CheckinWebViewActivitySubcomponent.Factory get() {
          return new CheckinWebViewActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // This wraps the App that build() has already checked for null.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // The context provider is not scoped; each get() goes back to the module.
      this.provideContextProvider = AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider);
      this.defaultConfigProvider = AppModule_DefaultConfigProviderFactory.create(appModuleParam);
      // DoubleCheck memoizes the first get() under a lock. The component therefore creates at most
      // one TrackerConfig, and every consumer shares it. Providers assigned without this wrapper
      // create a new instance on every get().
      this.trackerConfigProvider = DoubleCheck.provider(TrackerConfig_Factory.create(provideContextProvider, defaultConfigProvider));
      // The database is scoped, so the log, extended-data, location and diff-route DAOs below are
      // all taken from one database instance.
      this.provideDatabaseProvider = DoubleCheck.provider(LibModule_ProvideDatabaseFactory.create(libModuleParam, provideContextProvider));
      this.provideLogDaoProvider = DoubleCheck.provider(LibModule_ProvideLogDaoFactory.create(libModuleParam, provideDatabaseProvider));
      // The scheduler has no dependencies, and being scoped makes it one shared instance for the
      // logger, the store, the client and the sleep logic.
      this.trackerServiceSchedulerProvider = DoubleCheck.provider(TrackerServiceScheduler_Factory.create());
      // The logger depends on the log DAO, the scheduler and the config. The first get() on
      // anything that needs a logger, which is almost every binding, therefore also creates the
      // database and the config.
      this.ineTrackerLoggerProvider = DoubleCheck.provider(IneTrackerLogger_Factory.create(provideLogDaoProvider, trackerServiceSchedulerProvider, trackerConfigProvider));
      this.lastLocationCacheProvider = DoubleCheck.provider(LastLocationCache_Factory.create());
      this.sosMessageSenderProvider = DoubleCheck.provider(SosMessageSender_Factory.create(trackerConfigProvider, provideContextProvider, ineTrackerLoggerProvider, lastLocationCacheProvider));
      this.permissionManagerProvider = DoubleCheck.provider(PermissionManager_Factory.create(provideContextProvider, ineTrackerLoggerProvider, trackerConfigProvider));
      this.googleAuthenticatorProvider = DoubleCheck.provider(GoogleAuthenticator_Factory.create(ineTrackerLoggerProvider));
      // The supervisor is shared by the auto-private service, the upload config observer factory
      // and TrackerService.
      this.servicesSupervisorProvider = DoubleCheck.provider(ServicesSupervisor_Factory.create());
      this.autoPrivateUtilProvider = DoubleCheck.provider(AutoPrivateUtil_Factory.create(ineTrackerLoggerProvider));
      this.notificationHelperProvider = DoubleCheck.provider(NotificationHelper_Factory.create(provideContextProvider, trackerConfigProvider));
      this.requirementCheckerProvider = DoubleCheck.provider(RequirementChecker_Factory.create(permissionManagerProvider, provideContextProvider));
      this.stateHandlerProvider = DoubleCheck.provider(StateHandler_Factory.create(ineTrackerLoggerProvider, notificationHelperProvider, requirementCheckerProvider));
      this.autoPrivateServiceProvider = DoubleCheck.provider(AutoPrivateService_Factory.create(ineTrackerLoggerProvider, trackerServiceSchedulerProvider, trackerConfigProvider, servicesSupervisorProvider, autoPrivateUtilProvider, stateHandlerProvider));
      // This is not scoped, so each get() builds a new writer. Only the push handler singleton
      // holds this provider.
      this.trackerConfigWriterProvider = TrackerConfigWriter_Factory.create(trackerConfigProvider, ineTrackerLoggerProvider, autoPrivateServiceProvider);
      this.grpcConfigFactoryProvider = GrpcConfigFactory_Factory.create(trackerConfigProvider);
      // Only the factory for the observer is bound here. The observers themselves are created by
      // the proxy through it.
      this.uploadConfigObserverFactoryProvider = UploadConfigObserver_Factory_Factory.create(ineTrackerLoggerProvider, servicesSupervisorProvider);
      this.uploadLogsJobProvider = UploadLogsJob_Factory.create(ineTrackerLoggerProvider, provideLogDaoProvider, trackerConfigProvider);
      // The service client, the proxy, the message sender and the push handler depend on one
      // another in a cycle. Nyomio client needs the sender and the stream handler factory, the
      // sender needs the proxy, and the proxy needs the client. This placeholder lets the client's
      // factory take a provider for the stream handler factory before the real one exists. Calling
      // get() on it before setDelegate below has run fails, and so does setting a delegate twice.
      this.nyomStreamBiDiHandlerFactoryProvider = new DelegateFactory<>();
      // This is a placeholder for the sender, for the same cycle. It works only because nothing in
      // initialize calls get(). Every singleton here is built lazily on first use, and by then
      // both delegates are in place.
      this.nyomageSenderProvider = new DelegateFactory<>();
      this.provideExtendedDataDaoProvider = DoubleCheck.provider(LibModule_ProvideExtendedDataDaoFactory.create(libModuleParam, provideDatabaseProvider));
      this.provideLocationDaoProvider = DoubleCheck.provider(LibModule_ProvideLocationDaoFactory.create(libModuleParam, provideDatabaseProvider));
      // The persistent store combines both data DAOs with the scheduler, logger and config. Being
      // scoped, it gives DataService and the sender the same store.
      this.providesPersistentStoreProvider = DoubleCheck.provider(LibModule_ProvidesPersistentStoreFactory.create(libModuleParam, provideExtendedDataDaoProvider, provideLocationDaoProvider, trackerServiceSchedulerProvider, ineTrackerLoggerProvider, trackerConfigProvider));
      this.dataServiceProvider = DoubleCheck.provider(DataService_Factory.create(providesPersistentStoreProvider, ineTrackerLoggerProvider));
      // The client is handed the two placeholders rather than the real providers. Moving this line
      // after the setDelegate calls would also work. Moving any get() on the client into
      // initialize would not, because the placeholders would still be empty.
      this.nyomioServiceClientProvider = DoubleCheck.provider(NyomioServiceClient_Factory.create(ineTrackerLoggerProvider, trackerServiceSchedulerProvider, trackerConfigProvider, stateHandlerProvider, nyomStreamBiDiHandlerFactoryProvider, nyomageSenderProvider, dataServiceProvider));
      this.nyomIoServiceProxyProvider = DoubleCheck.provider(NyomIoServiceProxy_Factory.create(uploadConfigObserverFactoryProvider, uploadLogsJobProvider, nyomioServiceClientProvider));
      // This fills the sender placeholder once the proxy provider exists. Every holder of
      // nyomageSenderProvider, including the client wired at the line above, goes through this
      // same scoped delegate, so they all share one sender.
      DelegateFactory.setDelegate(nyomageSenderProvider, DoubleCheck.provider(NyomageSender_Factory.create(ineTrackerLoggerProvider, nyomIoServiceProxyProvider, providesPersistentStoreProvider, trackerServiceSchedulerProvider, trackerConfigProvider)));
      // The push handler receives the sender placeholder, which by this point already has its
      // delegate. The stream handler factory it indirectly feeds is wired only after this.
      this.serverPushMessageHandlerProvider = DoubleCheck.provider(ServerPushMessageHandler_Factory.create(trackerConfigWriterProvider, grpcConfigFactoryProvider, ineTrackerLoggerProvider, nyomageSenderProvider, nyomIoServiceProxyProvider));
      // This fills the stream handler factory placeholder last, because it needs the push handler,
      // which in turn needs the sender and the proxy. The delegate is not scoped, so each get()
      // returns a new factory object.
      DelegateFactory.setDelegate(nyomStreamBiDiHandlerFactoryProvider, NyomStreamBiDiHandler_Factory_Factory.create(ineTrackerLoggerProvider, trackerConfigProvider, serverPushMessageHandlerProvider));
      // This is given the placeholder itself, which already has its delegate. The pairing client
      // factory is therefore not scoped and builds a new factory object on each get().
      this.pairNyomioClientFactoryProvider = PairNyomioClient_Factory_Factory.create(ineTrackerLoggerProvider, trackerConfigProvider, nyomStreamBiDiHandlerFactoryProvider);
      // The pairing helper is scoped, so the activities, the fragments and the auto-pair objects
      // all share one instance.
      this.pairingWithCodeHelperProvider = DoubleCheck.provider(PairingWithCodeHelper_Factory.create(pairNyomioClientFactoryProvider, trackerConfigProvider));
      this.getAdvertisementIdProvider = GetAdvertisementId_Factory.create(provideContextProvider, ineTrackerLoggerProvider);
      this.pairingWithLoginHelperProvider = PairingWithLoginHelper_Factory.create(trackerConfigProvider, pairingWithCodeHelperProvider, getAdvertisementIdProvider, ineTrackerLoggerProvider);
      // The fragment is scoped. It receives one login helper when it is first created, and every
      // MainActivity injection receives that same fragment object.
      this.firstLoginFragmentProvider = DoubleCheck.provider(FirstLoginFragment_Factory.create(pairingWithLoginHelperProvider));
      // LoginUtils is not scoped, but it reaches the single FirstLoginFragment through the scoped
      // provider.
      this.loginUtilsProvider = LoginUtils_Factory.create(trackerConfigProvider, firstLoginFragmentProvider, pairingWithLoginHelperProvider);
      this.loginCallbackProvider = LoginCallback_Factory.create(googleAuthenticatorProvider, pairingWithLoginHelperProvider, loginUtilsProvider);
      this.loginFragmentProvider = DoubleCheck.provider(LoginFragment_Factory.create(pairingWithLoginHelperProvider, loginCallbackProvider));
      this.signUpCallbackProvider = SignUpCallback_Factory.create(loginFragmentProvider, loginUtilsProvider);
      this.pairingFragmentProvider = DoubleCheck.provider(PairingFragment_Factory.create(pairingWithCodeHelperProvider, trackerConfigProvider, getAdvertisementIdProvider));
      // This is the scoped welcome fragment. Its first get() also builds the login and pairing
      // fragments it depends on.
      this.welcomeFragmentProvider = DoubleCheck.provider(WelcomeFragment_Factory.create(googleAuthenticatorProvider, pairingWithLoginHelperProvider, loginFragmentProvider, loginCallbackProvider, signUpCallbackProvider, trackerConfigProvider, pairingFragmentProvider, permissionManagerProvider));
      this.askForPermissionFragmentProvider = DoubleCheck.provider(AskForPermissionFragment_Factory.create(permissionManagerProvider));
      this.fixAccuracyFragmentProvider = DoubleCheck.provider(FixAccuracyFragment_Factory.create(trackerConfigProvider));
      // The controller fragment pulls in the permission and accuracy fragments, so they are
      // created together on first use.
      this.controllerFragmentProvider = DoubleCheck.provider(ControllerFragment_Factory.create(autoPrivateServiceProvider, ineTrackerLoggerProvider, trackerConfigProvider, requirementCheckerProvider, askForPermissionFragmentProvider, fixAccuracyFragmentProvider, permissionManagerProvider));
      this.historyFragmentProvider = DoubleCheck.provider(HistoryFragment_Factory.create(ineTrackerLoggerProvider));
      this.askForAdvIdFragmentProvider = DoubleCheck.provider(AskForAdvIdFragment_Factory.create(permissionManagerProvider));
      // This is not scoped. Each new consumer gets a new stat helper, but all of them share the
      // one DataService.
      this.accuracyStatHelperProvider = AccuracyStatHelper_Factory.create(dataServiceProvider);
      this.locationQualityLogicProvider = LocationQualityLogic_Factory.create(trackerConfigProvider, ineTrackerLoggerProvider);
      this.movementHandlerProvider = DoubleCheck.provider(MovementHandler_Factory.create(stateHandlerProvider, dataServiceProvider, ineTrackerLoggerProvider));
      this.sleepStateContextProvider = DoubleCheck.provider(SleepStateContext_Factory.create());
      this.badLocationDecisionMakerProvider = DoubleCheck.provider(BadLocationDecisionMaker_Factory.create(trackerConfigProvider));
      this.wakeupWorkManagerProvider = DoubleCheck.provider(WakeupWorkManager_Factory.create(trackerConfigProvider, ineTrackerLoggerProvider));
      this.locationSleepLogicProvider = DoubleCheck.provider(LocationSleepLogic_Factory.create(trackerConfigProvider, sleepStateContextProvider, trackerServiceSchedulerProvider, badLocationDecisionMakerProvider, wakeupWorkManagerProvider));
      this.startStopEventCreatorProvider = DoubleCheck.provider(StartStopEventCreator_Factory.create(trackerConfigProvider, ineTrackerLoggerProvider, dataServiceProvider));
      this.provideDiffRouteDaoProvider = DoubleCheck.provider(LibModule_ProvideDiffRouteDaoFactory.create(libModuleParam, provideDatabaseProvider));
      this.detailedLocationCollectorProvider = DoubleCheck.provider(DetailedLocationCollector_Factory.create(trackerConfigProvider, provideDiffRouteDaoProvider, trackerServiceSchedulerProvider, ineTrackerLoggerProvider));
      this.accuracyStatusProvider = AccuracyStatusProvider_Factory.create(trackerConfigProvider);
      // This is not scoped. LocationLogic, which is scoped, is its only consumer in this
      // component, so in practice one listener exists per component.
      this.trackerLocationListenerProvider = TrackerLocationListener_Factory.create(accuracyStatHelperProvider, locationQualityLogicProvider, ineTrackerLoggerProvider, movementHandlerProvider, trackerConfigProvider, locationSleepLogicProvider, startStopEventCreatorProvider, detailedLocationCollectorProvider, lastLocationCacheProvider, stateHandlerProvider, accuracyStatusProvider);
      this.gnssStatusCallbackProvider = GnssStatusCallback_Factory.create(permissionManagerProvider, dataServiceProvider, ineTrackerLoggerProvider, trackerConfigProvider, stateHandlerProvider);
      // This is not scoped, so each get() asks the module for the LocationManager again.
      this.provideLocationManagerProvider = LibModule_ProvideLocationManagerFactory.create(libModuleParam, provideContextProvider);
      this.locationListenerDebugProvider = DoubleCheck.provider(LocationListenerDebug_Factory.create(ineTrackerLoggerProvider, trackerConfigProvider));
      this.locationLogicProvider = DoubleCheck.provider(LocationLogic_Factory.create(ineTrackerLoggerProvider, trackerLocationListenerProvider, gnssStatusCallbackProvider, provideLocationManagerProvider, stateHandlerProvider, trackerServiceSchedulerProvider, permissionManagerProvider, locationListenerDebugProvider, trackerConfigProvider));
      this.powerButtonListenerProvider = DoubleCheck.provider(PowerButtonListener_Factory.create(trackerConfigProvider, provideContextProvider, dataServiceProvider, sosMessageSenderProvider));
      this.accelerometerSleepSchedulerProvider = DoubleCheck.provider(AccelerometerSleepScheduler_Factory.create(trackerConfigProvider, trackerServiceSchedulerProvider, sleepStateContextProvider, lastLocationCacheProvider));
      // This is not scoped. It is only consumed by the scoped decision maker below, so one helper
      // ends up held.
      this.accelerometerStatHelperProvider = AccelerometerStatHelper_Factory.create(dataServiceProvider);
      this.accelerometerSleepDecisonMakerProvider = DoubleCheck.provider(AccelerometerSleepDecisonMaker_Factory.create(accelerometerStatHelperProvider, trackerConfigProvider));
      this.uploadDetailedRouteJobProvider = UploadDetailedRouteJob_Factory.create(ineTrackerLoggerProvider, provideDiffRouteDaoProvider);
      this.uploadDetailedRouteHandlerProvider = DoubleCheck.provider(UploadDetailedRouteHandler_Factory.create(nyomIoServiceProxyProvider, trackerServiceSchedulerProvider, trackerConfigProvider, uploadDetailedRouteJobProvider, ineTrackerLoggerProvider));
      // One ToggleStateService is shared by TrackerService and ToggleStateReceiver, so both act on
      // the same state.
      this.toggleStateServiceProvider = DoubleCheck.provider(ToggleStateService_Factory.create());
      // The receiver is scoped, so every TrackerService injection gets the same receiver object.
      this.powerSaveModeReceiverProvider = DoubleCheck.provider(PowerSaveModeReceiver_Factory.create(ineTrackerLoggerProvider, stateHandlerProvider));
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    /**
     * The App receives a new dispatching injector together with the scoped SOS sender and logger.
     * The first get() here builds the config, database, log DAO, scheduler, logger and
     * last-location cache.
     */
    private App injectApp(App instance) {
      SimpleTrackerApp_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      App_MembersInjector.injectSosMessageSender(instance, sosMessageSenderProvider.get());
      App_MembersInjector.injectIneTrackerLogger(instance, ineTrackerLoggerProvider.get());
      return instance;
    }
  }
}
