/*
 * Supplies LoginCallback objects to Dagger from three Providers kept as fields. Each get call
 * resolves the authenticator, the pairing helper and the LoginUtils in that order and passes them
 * to newInstance, which runs the constructor directly. create and newInstance are static entry
 * points for wiring code that holds providers or ready objects.
 */
package com.talvivex.simpleclient.login;

import com.talvivex.simpleclient.google.GoogleAuthenticator;
import com.talvivex.tracker.pairing.PairingWithLoginHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginCallback_Factory implements Factory<LoginCallback> {
  private final Provider<GoogleAuthenticator> googleAuthenticatorProvider;

  private final Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider;

  private final Provider<LoginUtils> loginUtilsProvider;

  public LoginCallback_Factory(Provider<GoogleAuthenticator> googleAuthenticatorProvider,
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider,
      Provider<LoginUtils> loginUtilsProvider) {
    this.googleAuthenticatorProvider = googleAuthenticatorProvider;
    this.pairingWithLoginHelperProvider = pairingWithLoginHelperProvider;
    this.loginUtilsProvider = loginUtilsProvider;
  }

  @Override
  public LoginCallback get() {
    // Providers are resolved here rather than in the constructor, so a failing provider only
    // throws when a LoginCallback is actually requested.
    return newInstance(
        googleAuthenticatorProvider.get(),
        pairingWithLoginHelperProvider.get(),
        loginUtilsProvider.get());
  }

  public static LoginCallback_Factory create(
      Provider<GoogleAuthenticator> googleAuthenticatorProvider,
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider,
      Provider<LoginUtils> loginUtilsProvider) {
    return new LoginCallback_Factory(googleAuthenticatorProvider, pairingWithLoginHelperProvider, loginUtilsProvider);
  }

  public static LoginCallback newInstance(
      GoogleAuthenticator googleAuthenticator,
      PairingWithLoginHelper pairingWithLoginHelper,
      LoginUtils loginUtils) {
    return new LoginCallback(googleAuthenticator, pairingWithLoginHelper, loginUtils);
  }
}
