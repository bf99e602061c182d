/*
 * Supplies SmsSender instances to Dagger from four Providers: the SOS message sender, the tracker
 * config, the logger and the permission manager. Each get resolves them in that order and hands
 * them to newInstance, which runs the SmsSender constructor, so every request yields a new object.
 * create wraps providers in a factory, and newInstance serves callers that hold ready objects.
 */
package com.talvivex.simpleclient.util;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.sos.SosMessageSender;
import com.talvivex.tracker.util.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsSender_Factory implements Factory<SmsSender> {
  private final Provider<SosMessageSender> sosMessageSenderProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public SmsSender_Factory(Provider<SosMessageSender> sosMessageSenderProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.sosMessageSenderProvider = sosMessageSenderProvider;
    this.trackerConfigProvider = trackerConfigProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public SmsSender get() {
    // All four providers are called on every get, so any provider that constructs fresh objects
    // does so once per SmsSender.
    return newInstance(
        sosMessageSenderProvider.get(),
        trackerConfigProvider.get(),
        ineTrackerLoggerProvider.get(),
        permissionManagerProvider.get());
  }

  public static SmsSender_Factory create(Provider<SosMessageSender> sosMessageSenderProvider,
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new SmsSender_Factory(sosMessageSenderProvider, trackerConfigProvider, ineTrackerLoggerProvider, permissionManagerProvider);
  }

  /**
   * get relies on this single method to map provider values to constructor arguments, so its
   * parameter order must stay aligned with the SmsSender constructor.
   */
  public static SmsSender newInstance(SosMessageSender sosMessageSender,
      TrackerConfig trackerConfig, IneTrackerLogger ineTrackerLogger,
      PermissionManager permissionManager) {
    return new SmsSender(sosMessageSender, trackerConfig, ineTrackerLogger, permissionManager);
  }
}
