/*
 * Injects fourteen dependencies into MainActivity: a PermissionManager, a TrackerConfig, a
 * GoogleAuthenticator, eight fragments, the auto-pairing helper, an SMS sender and a logger. The
 * constructor, or create, captures the providers once. Each injectMembers call walks them in
 * declaration order and passes every value to a public static setter that writes the activity's
 * field. The activity receives its fragment objects from the dependency graph instead of
 * constructing them itself.
 */
package com.talvivex.simpleclient.activity;

import com.talvivex.simpleclient.fragment.AskForAdvIdFragment;
import com.talvivex.simpleclient.fragment.AskForPermissionFragment;
import com.talvivex.simpleclient.fragment.ControllerFragment;
import com.talvivex.simpleclient.fragment.FirstLoginFragment;
import com.talvivex.simpleclient.fragment.HistoryFragment;
import com.talvivex.simpleclient.fragment.LoginFragment;
import com.talvivex.simpleclient.fragment.PairingFragment;
import com.talvivex.simpleclient.fragment.WelcomeFragment;
import com.talvivex.simpleclient.google.GoogleAuthenticator;
import com.talvivex.simpleclient.util.SmsSender;
import com.talvivex.simpleclient.util.TryAutoPairBasedOnNativeId;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.util.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is only stored here and asked for a value on every injectMembers call, never at
   * construction, so creating this injector builds none of the dependencies.
   */
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<GoogleAuthenticator> googleAuthenticatorProvider;

  /**
   * Eight fragment providers. Whether each get() returns a new fragment or a shared one depends on
   * how the binding is scoped in the component, not on this class.
   */
  private final Provider<WelcomeFragment> welcomeFragmentProvider;

  private final Provider<ControllerFragment> controllerFragmentProvider;

  private final Provider<LoginFragment> loginFragmentProvider;

  private final Provider<FirstLoginFragment> firstLoginFragmentProvider;

  private final Provider<HistoryFragment> historyFragmentProvider;

  private final Provider<PairingFragment> pairingFragmentProvider;

  private final Provider<AskForPermissionFragment> askForPermissionFragmentProvider;

  private final Provider<AskForAdvIdFragment> askForAdvIdFragmentProvider;

  private final Provider<TryAutoPairBasedOnNativeId> tryAutoPairBasedOnNativeIdProvider;

  private final Provider<SmsSender> smsSenderProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  /**
   * Each parameter has a distinct generic type, so a call that swaps two arguments fails to
   * compile rather than wiring a value into the wrong field.
   */
  public MainActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<GoogleAuthenticator> googleAuthenticatorProvider,
      Provider<WelcomeFragment> welcomeFragmentProvider,
      Provider<ControllerFragment> controllerFragmentProvider,
      Provider<LoginFragment> loginFragmentProvider,
      Provider<FirstLoginFragment> firstLoginFragmentProvider,
      Provider<HistoryFragment> historyFragmentProvider,
      Provider<PairingFragment> pairingFragmentProvider,
      Provider<AskForPermissionFragment> askForPermissionFragmentProvider,
      Provider<AskForAdvIdFragment> askForAdvIdFragmentProvider,
      Provider<TryAutoPairBasedOnNativeId> tryAutoPairBasedOnNativeIdProvider,
      Provider<SmsSender> smsSenderProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.googleAuthenticatorProvider = googleAuthenticatorProvider;
    this.welcomeFragmentProvider = welcomeFragmentProvider;
    this.controllerFragmentProvider = controllerFragmentProvider;
    this.loginFragmentProvider = loginFragmentProvider;
    this.firstLoginFragmentProvider = firstLoginFragmentProvider;
    this.historyFragmentProvider = historyFragmentProvider;
    this.pairingFragmentProvider = pairingFragmentProvider;
    this.askForPermissionFragmentProvider = askForPermissionFragmentProvider;
    this.askForAdvIdFragmentProvider = askForAdvIdFragmentProvider;
    this.tryAutoPairBasedOnNativeIdProvider = tryAutoPairBasedOnNativeIdProvider;
    this.smsSenderProvider = smsSenderProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  /**
   * Static factory taking the same fourteen providers in the same order. It only calls the
   * constructor, so a component can obtain the injector through the MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<GoogleAuthenticator> googleAuthenticatorProvider,
      Provider<WelcomeFragment> welcomeFragmentProvider,
      Provider<ControllerFragment> controllerFragmentProvider,
      Provider<LoginFragment> loginFragmentProvider,
      Provider<FirstLoginFragment> firstLoginFragmentProvider,
      Provider<HistoryFragment> historyFragmentProvider,
      Provider<PairingFragment> pairingFragmentProvider,
      Provider<AskForPermissionFragment> askForPermissionFragmentProvider,
      Provider<AskForAdvIdFragment> askForAdvIdFragmentProvider,
      Provider<TryAutoPairBasedOnNativeId> tryAutoPairBasedOnNativeIdProvider,
      Provider<SmsSender> smsSenderProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new MainActivity_MembersInjector(
        permissionManagerProvider,
        trackerConfigProvider,
        googleAuthenticatorProvider,
        welcomeFragmentProvider,
        controllerFragmentProvider,
        loginFragmentProvider,
        firstLoginFragmentProvider,
        historyFragmentProvider,
        pairingFragmentProvider,
        askForPermissionFragmentProvider,
        askForAdvIdFragmentProvider,
        tryAutoPairBasedOnNativeIdProvider,
        smsSenderProvider,
        ineTrackerLoggerProvider);
  }

  /**
   * Calls each provider's get() once per call, in the listed order, so any work done while
   * building a dependency happens in that sequence. An exception from any provider stops injection
   * partway, leaving the fields after it unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Services are set ahead of the fragments. Nothing here passes one dependency to another, so
    // the order only decides when each provider runs.
    injectPermissionManager(instance, permissionManagerProvider.get());
    injectTrackerConfig(instance, trackerConfigProvider.get());
    injectGoogleAuthenticator(instance, googleAuthenticatorProvider.get());
    // Fragments are assigned as plain objects; this code does not attach them to any fragment
    // manager.
    injectWelcomeFragment(instance, welcomeFragmentProvider.get());
    injectControllerFragment(instance, controllerFragmentProvider.get());
    injectLoginFragment(instance, loginFragmentProvider.get());
    injectFirstLoginFragment(instance, firstLoginFragmentProvider.get());
    injectHistoryFragment(instance, historyFragmentProvider.get());
    injectPairingFragment(instance, pairingFragmentProvider.get());
    injectAskForPermissionFragment(instance, askForPermissionFragmentProvider.get());
    injectAskForAdvIdFragment(instance, askForAdvIdFragmentProvider.get());
    injectTryAutoPairBasedOnNativeId(instance, tryAutoPairBasedOnNativeIdProvider.get());
    injectSmsSender(instance, smsSenderProvider.get());
    injectIneTrackerLogger(instance, ineTrackerLoggerProvider.get());
  }

  /**
   * Each static setter writes one field with no null check, so a null argument clears that field.
   * Being public and static, the setters let a component inject a single field without a full
   * injectMembers pass.
   */
  public static void injectPermissionManager(MainActivity instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectTrackerConfig(MainActivity instance, TrackerConfig trackerConfig) {
    instance.trackerConfig = trackerConfig;
  }

  public static void injectGoogleAuthenticator(MainActivity instance,
      GoogleAuthenticator googleAuthenticator) {
    instance.googleAuthenticator = googleAuthenticator;
  }

  /**
   * Assigning a fragment again replaces the activity's reference; the earlier fragment object is
   * not detached or cleaned up here.
   */
  public static void injectWelcomeFragment(MainActivity instance,
      WelcomeFragment welcomeFragment) {
    instance.welcomeFragment = welcomeFragment;
  }

  public static void injectControllerFragment(MainActivity instance,
      ControllerFragment controllerFragment) {
    instance.controllerFragment = controllerFragment;
  }

  public static void injectLoginFragment(MainActivity instance, LoginFragment loginFragment) {
    instance.loginFragment = loginFragment;
  }

  public static void injectFirstLoginFragment(MainActivity instance,
      FirstLoginFragment firstLoginFragment) {
    instance.firstLoginFragment = firstLoginFragment;
  }

  public static void injectHistoryFragment(MainActivity instance,
      HistoryFragment historyFragment) {
    instance.historyFragment = historyFragment;
  }

  public static void injectPairingFragment(MainActivity instance,
      PairingFragment pairingFragment) {
    instance.pairingFragment = pairingFragment;
  }

  public static void injectAskForPermissionFragment(MainActivity instance,
      AskForPermissionFragment askForPermissionFragment) {
    instance.askForPermissionFragment = askForPermissionFragment;
  }

  public static void injectAskForAdvIdFragment(MainActivity instance,
      AskForAdvIdFragment askForAdvIdFragment) {
    instance.askForAdvIdFragment = askForAdvIdFragment;
  }

  public static void injectTryAutoPairBasedOnNativeId(MainActivity instance,
      TryAutoPairBasedOnNativeId tryAutoPairBasedOnNativeId) {
    instance.tryAutoPairBasedOnNativeId = tryAutoPairBasedOnNativeId;
  }

  public static void injectSmsSender(MainActivity instance, SmsSender smsSender) {
    instance.smsSender = smsSender;
  }

  /**
   * Last in injectMembers, so if an earlier provider throws, the logger stays unassigned.
   */
  public static void injectIneTrackerLogger(MainActivity instance,
      IneTrackerLogger ineTrackerLogger) {
    instance.ineTrackerLogger = ineTrackerLogger;
  }
}
