/*
 * Creates PairingFragment instances for Dagger. Each get() resolves all three providers and passes
 * the values to newInstance, so every new fragment receives whatever each provider returns at that
 * moment, whether shared or new. create wraps providers in a factory, while newInstance builds a
 * fragment directly from values already resolved.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.pairing.GetAdvertisementId;
import com.talvivex.tracker.pairing.PairingWithCodeHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairingFragment_Factory implements Factory<PairingFragment> {
  private final Provider<PairingWithCodeHelper> pairingWithCodeHelperProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<GetAdvertisementId> getAdvertisementIdProvider;

  public PairingFragment_Factory(
      Provider<PairingWithCodeHelper> pairingWithCodeHelperProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<GetAdvertisementId> getAdvertisementIdProvider) {
    this.pairingWithCodeHelperProvider = pairingWithCodeHelperProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.getAdvertisementIdProvider = getAdvertisementIdProvider;
  }

  @Override
  public PairingFragment get() {
    // Every dependency is resolved here, so the fragment receives no provider; the pairing helper,
    // tracker config and advertisement-id getter are fixed when the fragment is built.
    return newInstance(
        pairingWithCodeHelperProvider.get(),
        trackerConfigProvider.get(),
        getAdvertisementIdProvider.get());
  }

  public static PairingFragment_Factory create(
      Provider<PairingWithCodeHelper> pairingWithCodeHelperProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<GetAdvertisementId> getAdvertisementIdProvider) {
    return new PairingFragment_Factory(
        pairingWithCodeHelperProvider, trackerConfigProvider, getAdvertisementIdProvider);
  }

  /**
   * Argument order must match PairingFragment's constructor.
   */
  public static PairingFragment newInstance(
      PairingWithCodeHelper pairingWithCodeHelper,
      TrackerConfig trackerConfig,
      GetAdvertisementId getAdvertisementId) {
    return new PairingFragment(pairingWithCodeHelper, trackerConfig, getAdvertisementId);
  }
}
