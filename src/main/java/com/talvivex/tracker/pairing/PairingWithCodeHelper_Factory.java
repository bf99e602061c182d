/*
 * Dagger factory for PairingWithCodeHelper. get reads a PairNyomioClient.Factory and a
 * TrackerConfig from their providers and passes them to newInstance, which calls the helper's
 * constructor in that order.
 */
package com.talvivex.tracker.pairing;

import com.talvivex.tracker.config.TrackerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PairingWithCodeHelper with the pairing client factory and config.
 */
public final class PairingWithCodeHelper_Factory implements Factory<PairingWithCodeHelper> {
  /**
   * When this provider is wired to PairNyomioClient_Factory_Factory, the helper receives a client
   * factory, not a client.
   */
  private final Provider<PairNyomioClient.Factory> pairNyomioClientFactoryProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  public PairingWithCodeHelper_Factory(
      Provider<PairNyomioClient.Factory> pairNyomioClientFactoryProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    this.pairNyomioClientFactoryProvider = pairNyomioClientFactoryProvider;
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public PairingWithCodeHelper get() {
    // The providers are read on each call, so each helper gets whatever its providers return at
    // that moment.
    return newInstance(
        pairNyomioClientFactoryProvider.get(),
        trackerConfigProvider.get());
  }

  public static PairingWithCodeHelper_Factory create(
      Provider<PairNyomioClient.Factory> pairNyomioClientFactoryProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    return new PairingWithCodeHelper_Factory(
        pairNyomioClientFactoryProvider,
        trackerConfigProvider);
  }

  public static PairingWithCodeHelper newInstance(
      PairNyomioClient.Factory pairNyomioClientFactory,
      TrackerConfig trackerConfig) {
    return new PairingWithCodeHelper(
        pairNyomioClientFactory,
        trackerConfig);
  }
}
