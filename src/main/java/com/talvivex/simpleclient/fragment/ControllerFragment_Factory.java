/*
 * Supplies ControllerFragment instances to Dagger through constructor injection. The factory holds
 * seven providers. Each get() asks every provider for a value, in a fixed order, and passes the
 * seven results to the fragment's constructor through newInstance(). create() only stores the
 * providers, so no dependency is requested until get(). Two of the seven values are fragments
 * themselves, AskForPermissionFragment and FixAccuracyFragment, so the controller receives those
 * child fragments ready-made from the graph.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.tracker.autoprivate.AutoPrivateService;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.requirementchecker.RequirementChecker;
import com.talvivex.tracker.util.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerFragment_Factory implements Factory<ControllerFragment> {
  /**
   * Providers are stored instead of values, so dependencies are resolved lazily on each get(), and
   * the providers' scopes decide whether they are shared or new.
   */
  private final Provider<AutoPrivateService> autoPrivateServiceProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<RequirementChecker> requirementCheckerProvider;

  /**
   * Asking this provider runs whatever builds AskForPermissionFragment, such as
   * AskForPermissionFragment_Factory, which injects its permissionManager field before returning.
   */
  private final Provider<AskForPermissionFragment> askForPermissionFragmentProvider;

  private final Provider<FixAccuracyFragment> fixAccuracyFragmentProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * All seven providers are stored without null checks; a null provider fails only later, when
   * get() dereferences it.
   */
  public ControllerFragment_Factory(Provider<AutoPrivateService> autoPrivateServiceProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<RequirementChecker> requirementCheckerProvider,
      Provider<AskForPermissionFragment> askForPermissionFragmentProvider,
      Provider<FixAccuracyFragment> fixAccuracyFragmentProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.autoPrivateServiceProvider = autoPrivateServiceProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.requirementCheckerProvider = requirementCheckerProvider;
    this.askForPermissionFragmentProvider = askForPermissionFragmentProvider;
    this.fixAccuracyFragmentProvider = fixAccuracyFragmentProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public ControllerFragment get() {
    // The provider calls are evaluated left to right, and their order must match
    // ControllerFragment's constructor parameter list; swapping two arguments of the same type
    // would compile yet wire the wrong values.
    return newInstance(autoPrivateServiceProvider.get(), ineTrackerLoggerProvider.get(), trackerConfigProvider.get(), requirementCheckerProvider.get(), askForPermissionFragmentProvider.get(), fixAccuracyFragmentProvider.get(), permissionManagerProvider.get());
  }

  public static ControllerFragment_Factory create(
      Provider<AutoPrivateService> autoPrivateServiceProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<RequirementChecker> requirementCheckerProvider,
      Provider<AskForPermissionFragment> askForPermissionFragmentProvider,
      Provider<FixAccuracyFragment> fixAccuracyFragmentProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    // Creation is cheap because it only copies references; nothing is fetched from the providers
    // here.
    return new ControllerFragment_Factory(autoPrivateServiceProvider, ineTrackerLoggerProvider, trackerConfigProvider, requirementCheckerProvider, askForPermissionFragmentProvider, fixAccuracyFragmentProvider, permissionManagerProvider);
  }

  /**
   * Callers that already hold all seven dependencies can build the fragment directly, bypassing
   * the providers entirely.
   */
  public static ControllerFragment newInstance(AutoPrivateService autoPrivateService,
      IneTrackerLogger ineTrackerLogger, TrackerConfig trackerConfig,
      RequirementChecker requirementChecker, AskForPermissionFragment askForPermissionFragment,
      FixAccuracyFragment fixAccuracyFragment, PermissionManager permissionManager) {
    return new ControllerFragment(autoPrivateService, ineTrackerLogger, trackerConfig, requirementChecker, askForPermissionFragment, fixAccuracyFragment, permissionManager);
  }
}
