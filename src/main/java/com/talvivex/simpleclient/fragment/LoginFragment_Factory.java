/*
 * Creates LoginFragment instances for Dagger from two providers. get() resolves the pairing helper
 * at once but passes the LoginCallback provider itself, so the fragment decides when to obtain a
 * callback; newInstance builds the same fragment from a resolved helper and a provider.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.simpleclient.login.LoginCallback;
import com.talvivex.tracker.pairing.PairingWithLoginHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginFragment_Factory implements Factory<LoginFragment> {
  private final Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider;

  private final Provider<LoginCallback> loginCbkProvider;

  public LoginFragment_Factory(
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider,
      Provider<LoginCallback> loginCbkProvider) {
    this.pairingWithLoginHelperProvider = pairingWithLoginHelperProvider;
    this.loginCbkProvider = loginCbkProvider;
  }

  @Override
  public LoginFragment get() {
    // Only the helper is resolved here; the callback provider is handed over unresolved.
    return newInstance(pairingWithLoginHelperProvider.get(), loginCbkProvider);
  }

  public static LoginFragment_Factory create(
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider,
      Provider<LoginCallback> loginCbkProvider) {
    return new LoginFragment_Factory(pairingWithLoginHelperProvider, loginCbkProvider);
  }

  public static LoginFragment newInstance(
      PairingWithLoginHelper pairingWithLoginHelper, Provider<LoginCallback> loginCbk) {
    return new LoginFragment(pairingWithLoginHelper, loginCbk);
  }
}
