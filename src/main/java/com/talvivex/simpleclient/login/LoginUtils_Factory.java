/*
 * Produces LoginUtils for Dagger from providers of the tracker config, a FirstLoginFragment and
 * the login pairing helper. get resolves all three in argument order on every call and forwards
 * them to newInstance. The resulting LoginUtils therefore holds whatever FirstLoginFragment the
 * provider returns at that moment.
 */
package com.talvivex.simpleclient.login;

import com.talvivex.simpleclient.fragment.FirstLoginFragment;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.pairing.PairingWithLoginHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUtils_Factory implements Factory<LoginUtils> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<FirstLoginFragment> firstLoginFragmentProvider;

  private final Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider;

  public LoginUtils_Factory(Provider<TrackerConfig> trackerConfigProvider,
      Provider<FirstLoginFragment> firstLoginFragmentProvider,
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.firstLoginFragmentProvider = firstLoginFragmentProvider;
    this.pairingWithLoginHelperProvider = pairingWithLoginHelperProvider;
  }

  @Override
  public LoginUtils get() {
    // The fragment is fetched at each get rather than when the factory is built. A LoginUtils
    // created later can therefore receive a different fragment if the provider is not scoped.
    return newInstance(
        trackerConfigProvider.get(),
        firstLoginFragmentProvider.get(),
        pairingWithLoginHelperProvider.get());
  }

  public static LoginUtils_Factory create(Provider<TrackerConfig> trackerConfigProvider,
      Provider<FirstLoginFragment> firstLoginFragmentProvider,
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider) {
    return new LoginUtils_Factory(trackerConfigProvider, firstLoginFragmentProvider, pairingWithLoginHelperProvider);
  }

  public static LoginUtils newInstance(TrackerConfig trackerConfig,
      FirstLoginFragment firstLoginFragment, PairingWithLoginHelper pairingWithLoginHelper) {
    return new LoginUtils(trackerConfig, firstLoginFragment, pairingWithLoginHelper);
  }
}
