/*
 * Builds WelcomeFragment instances for Dagger from eight providers. get() resolves six of them at
 * once, including a LoginFragment and a PairingFragment, so whether each welcome fragment shares
 * those fragments depends on how their providers are scoped. The LoginCallback and SignUpCallback
 * providers are passed unresolved, leaving the fragment to obtain callbacks when it needs them.
 * create wraps the providers in a factory; newInstance builds the fragment from values, plus the
 * two callback providers.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.simpleclient.google.GoogleAuthenticator;
import com.talvivex.simpleclient.login.LoginCallback;
import com.talvivex.simpleclient.login.SignUpCallback;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.pairing.PairingWithLoginHelper;
import com.talvivex.tracker.util.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeFragment_Factory implements Factory<WelcomeFragment> {
  private final Provider<GoogleAuthenticator> googleAuthenticatorProvider;

  private final Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider;

  /**
   * Supplies a LoginFragment; if it is backed by LoginFragment_Factory, each get() there also
   * resolves a pairing helper.
   */
  private final Provider<LoginFragment> loginFragmentProvider;

  /**
   * Passed on as a provider, never resolved by this factory.
   */
  private final Provider<LoginCallback> loginCallbackProvider;

  private final Provider<SignUpCallback> signUpCallbackProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  /**
   * Supplies the PairingFragment handed to the welcome fragment, resolved once per get() here.
   */
  private final Provider<PairingFragment> pairingFragmentProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public WelcomeFragment_Factory(
      Provider<GoogleAuthenticator> googleAuthenticatorProvider,
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider,
      Provider<LoginFragment> loginFragmentProvider,
      Provider<LoginCallback> loginCallbackProvider,
      Provider<SignUpCallback> signUpCallbackProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<PairingFragment> pairingFragmentProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.googleAuthenticatorProvider = googleAuthenticatorProvider;
    this.pairingWithLoginHelperProvider = pairingWithLoginHelperProvider;
    this.loginFragmentProvider = loginFragmentProvider;
    this.loginCallbackProvider = loginCallbackProvider;
    this.signUpCallbackProvider = signUpCallbackProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.pairingFragmentProvider = pairingFragmentProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public WelcomeFragment get() {
    // The argument order must match newInstance exactly, since several parameters share similar
    // roles; the two callback providers stay providers, and the other six are resolved in the
    // order listed.
    return newInstance(
        googleAuthenticatorProvider.get(),
        pairingWithLoginHelperProvider.get(),
        loginFragmentProvider.get(),
        loginCallbackProvider,
        signUpCallbackProvider,
        trackerConfigProvider.get(),
        pairingFragmentProvider.get(),
        permissionManagerProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static WelcomeFragment_Factory create(
      Provider<GoogleAuthenticator> googleAuthenticatorProvider,
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider,
      Provider<LoginFragment> loginFragmentProvider,
      Provider<LoginCallback> loginCallbackProvider,
      Provider<SignUpCallback> signUpCallbackProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<PairingFragment> pairingFragmentProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new WelcomeFragment_Factory(
        googleAuthenticatorProvider,
        pairingWithLoginHelperProvider,
        loginFragmentProvider,
        loginCallbackProvider,
        signUpCallbackProvider,
        trackerConfigProvider,
        pairingFragmentProvider,
        permissionManagerProvider);
  }

  /**
   * Takes resolved values, except for the two callbacks, which stay providers to match what get()
   * passes.
   */
  public static WelcomeFragment newInstance(
      GoogleAuthenticator googleAuthenticator,
      PairingWithLoginHelper pairingWithLoginHelper,
      LoginFragment loginFragment,
      Provider<LoginCallback> loginCallback,
      Provider<SignUpCallback> signUpCallback,
      TrackerConfig trackerConfig,
      PairingFragment pairingFragment,
      PermissionManager permissionManager) {
    return new WelcomeFragment(
        googleAuthenticator,
        pairingWithLoginHelper,
        loginFragment,
        loginCallback,
        signUpCallback,
        trackerConfig,
        pairingFragment,
        permissionManager);
  }
}
