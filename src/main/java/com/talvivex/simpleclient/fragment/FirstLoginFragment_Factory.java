/*
 * Creates FirstLoginFragment instances for Dagger by passing a PairingWithLoginHelper to the
 * fragment's constructor. get() asks the provider once per call and hands the value to
 * newInstance(). No field injection follows, so the constructor argument is the fragment's only
 * injected dependency here.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.tracker.pairing.PairingWithLoginHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstLoginFragment_Factory implements Factory<FirstLoginFragment> {
  private final Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider;

  public FirstLoginFragment_Factory(
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider) {
    this.pairingWithLoginHelperProvider = pairingWithLoginHelperProvider;
  }

  @Override
  public FirstLoginFragment get() {
    // The provider is queried on every call; whether fragments share one helper depends on the
    // provider's scope.
    return newInstance(pairingWithLoginHelperProvider.get());
  }

  public static FirstLoginFragment_Factory create(
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider) {
    return new FirstLoginFragment_Factory(pairingWithLoginHelperProvider);
  }

  /**
   * Usable without Dagger when a helper is already available; the argument is passed through
   * unchecked.
   */
  public static FirstLoginFragment newInstance(PairingWithLoginHelper pairingWithLoginHelper) {
    return new FirstLoginFragment(pairingWithLoginHelper);
  }
}
