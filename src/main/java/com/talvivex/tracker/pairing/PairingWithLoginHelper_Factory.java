/*
 * Dagger factory for PairingWithLoginHelper. create keeps providers for TrackerConfig,
 * PairingWithCodeHelper, GetAdvertisementId and the logger. get reads all four at call time and
 * passes them through newInstance to the helper's constructor in that order.
 */
package com.talvivex.tracker.pairing;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PairingWithLoginHelper. Each get() builds a new helper over the shared pairing helper.
 */
public final class PairingWithLoginHelper_Factory implements Factory<PairingWithLoginHelper> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  /**
   * The scope of this provider decides whether several login helpers share one
   * PairingWithCodeHelper.
   */
  private final Provider<PairingWithCodeHelper> pairingWithCodeHelperProvider;

  private final Provider<GetAdvertisementId> getAdvertisementIdProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public PairingWithLoginHelper_Factory(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<PairingWithCodeHelper> pairingWithCodeHelperProvider,
      Provider<GetAdvertisementId> getAdvertisementIdProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.pairingWithCodeHelperProvider = pairingWithCodeHelperProvider;
    this.getAdvertisementIdProvider = getAdvertisementIdProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public PairingWithLoginHelper get() {
    // The providers are asked in declaration order. A GetAdvertisementId provider backed by
    // GetAdvertisementId_Factory builds a new object per call, so each login helper then gets its
    // own.
    return newInstance(
        trackerConfigProvider.get(),
        pairingWithCodeHelperProvider.get(),
        getAdvertisementIdProvider.get(),
        ineTrackerLoggerProvider.get());
  }

  public static PairingWithLoginHelper_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<PairingWithCodeHelper> pairingWithCodeHelperProvider,
      Provider<GetAdvertisementId> getAdvertisementIdProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new PairingWithLoginHelper_Factory(
        trackerConfigProvider,
        pairingWithCodeHelperProvider,
        getAdvertisementIdProvider,
        ineTrackerLoggerProvider);
  }

  /**
   * Static, so a helper can be built from four objects already at hand, bypassing the providers.
   */
  public static PairingWithLoginHelper newInstance(
      TrackerConfig trackerConfig,
      PairingWithCodeHelper pairingWithCodeHelper,
      GetAdvertisementId getAdvertisementId,
      IneTrackerLogger ineTrackerLogger) {
    return new PairingWithLoginHelper(
        trackerConfig,
        pairingWithCodeHelper,
        getAdvertisementId,
        ineTrackerLogger);
  }
}
