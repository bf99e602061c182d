/*
 * Builds TryAutoPairBasedOnNativeId objects for Dagger from six Providers: config, permission
 * manager, logger, Android Context, code-based pairing helper and advertisement id source. get
 * resolves them in that fixed order on each call and passes them to newInstance, which calls the
 * constructor, so each request creates a new object. The Context comes from a provider like every
 * other dependency, so which Context reaches the constructor depends entirely on the binding for
 * that provider.
 */
package com.talvivex.simpleclient.util;

import android.content.Context;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.pairing.GetAdvertisementId;
import com.talvivex.tracker.pairing.PairingWithCodeHelper;
import com.talvivex.tracker.util.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryAutoPairBasedOnNativeId_Factory implements Factory<TryAutoPairBasedOnNativeId> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  /**
   * Because the Context sits behind a Provider, it is not requested until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PairingWithCodeHelper> pairingWithCodeHelperProvider;

  private final Provider<GetAdvertisementId> getAdvertisementIdProvider;

  public TryAutoPairBasedOnNativeId_Factory(Provider<TrackerConfig> trackerConfigProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider, Provider<Context> contextProvider,
      Provider<PairingWithCodeHelper> pairingWithCodeHelperProvider,
      Provider<GetAdvertisementId> getAdvertisementIdProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.contextProvider = contextProvider;
    this.pairingWithCodeHelperProvider = pairingWithCodeHelperProvider;
    this.getAdvertisementIdProvider = getAdvertisementIdProvider;
  }

  @Override
  public TryAutoPairBasedOnNativeId get() {
    // Six provider calls run per get, and a failure in any of them aborts before the constructor
    // is reached.
    return newInstance(
        trackerConfigProvider.get(),
        permissionManagerProvider.get(),
        ineTrackerLoggerProvider.get(),
        contextProvider.get(),
        pairingWithCodeHelperProvider.get(),
        getAdvertisementIdProvider.get());
  }

  public static TryAutoPairBasedOnNativeId_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider, Provider<Context> contextProvider,
      Provider<PairingWithCodeHelper> pairingWithCodeHelperProvider,
      Provider<GetAdvertisementId> getAdvertisementIdProvider) {
    return new TryAutoPairBasedOnNativeId_Factory(trackerConfigProvider, permissionManagerProvider, ineTrackerLoggerProvider, contextProvider, pairingWithCodeHelperProvider, getAdvertisementIdProvider);
  }

  /**
   * Static construction path that takes ready objects, for use where no Provider wiring exists.
   * Arguments go to the constructor unchanged and in the same order.
   */
  public static TryAutoPairBasedOnNativeId newInstance(TrackerConfig trackerConfig,
      PermissionManager permissionManager, IneTrackerLogger ineTrackerLogger, Context context,
      PairingWithCodeHelper pairingWithCodeHelper, GetAdvertisementId getAdvertisementId) {
    return new TryAutoPairBasedOnNativeId(trackerConfig, permissionManager, ineTrackerLogger, context, pairingWithCodeHelper, getAdvertisementId);
  }
}
