/*
 * Fills the four injected fields of a StartOnBootService from providers it stores at construction.
 * The constructor or create keeps one provider per dependency. When injectMembers runs, it asks
 * each provider for a value and passes that value to the matching static setter, in this order:
 * logger, config, auto-pair helper, permission manager. The static setters write straight into the
 * service's fields, so those fields must be visible from this package and must not be final.
 */
package com.talvivex.simpleclient.autostart;

import com.talvivex.simpleclient.util.TryAutoPairBasedOnNativeId;
import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.util.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartOnBootService_MembersInjector implements MembersInjector<StartOnBootService> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<TryAutoPairBasedOnNativeId> tryAutoPairBasedOnNativeIdProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public StartOnBootService_MembersInjector(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<TryAutoPairBasedOnNativeId> tryAutoPairBasedOnNativeIdProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.tryAutoPairBasedOnNativeIdProvider = tryAutoPairBasedOnNativeIdProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<StartOnBootService> create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<TryAutoPairBasedOnNativeId> tryAutoPairBasedOnNativeIdProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new StartOnBootService_MembersInjector(ineTrackerLoggerProvider, trackerConfigProvider, tryAutoPairBasedOnNativeIdProvider, permissionManagerProvider);
  }

  /**
   * Values are fetched from the providers on each call rather than at construction, so building
   * the injector creates no dependencies. Calling this again on the same service overwrites all
   * four fields with freshly provided values.
   */
  @Override
  public void injectMembers(StartOnBootService instance) {
    injectIneTrackerLogger(instance, ineTrackerLoggerProvider.get());
    injectTrackerConfig(instance, trackerConfigProvider.get());
    injectTryAutoPairBasedOnNativeId(instance, tryAutoPairBasedOnNativeIdProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check: passing null leaves the service's logger field
   * null.
   */
  public static void injectIneTrackerLogger(StartOnBootService instance,
      IneTrackerLogger ineTrackerLogger) {
    instance.ineTrackerLogger = ineTrackerLogger;
  }

  public static void injectTrackerConfig(StartOnBootService instance, TrackerConfig trackerConfig) {
    instance.trackerConfig = trackerConfig;
  }

  public static void injectTryAutoPairBasedOnNativeId(StartOnBootService instance,
      TryAutoPairBasedOnNativeId tryAutoPairBasedOnNativeId) {
    instance.tryAutoPairBasedOnNativeId = tryAutoPairBasedOnNativeId;
  }

  public static void injectPermissionManager(StartOnBootService instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
