/*
 * Builds a PowerButtonListener from the tracker config, an Android Context, the data service and
 * the SOS message sender. The four providers are stored at construction and asked once each, in
 * constructor order, on every get. newInstance only passes its four values on, so its argument
 * order must match the listener's constructor. create is a static form of the public constructor.
 */
package com.talvivex.tracker.sos;

import android.content.Context;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.network.DataService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PowerButtonListener with what it needs to raise an SOS.
 */
public final class PowerButtonListener_Factory implements Factory<PowerButtonListener> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  /**
   * The Context type does not say which context is supplied; that depends on how this provider is
   * bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<SosMessageSender> sosMessageSenderProvider;

  public PowerButtonListener_Factory(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<Context> contextProvider,
      Provider<DataService> dataServiceProvider,
      Provider<SosMessageSender> sosMessageSenderProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.contextProvider = contextProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.sosMessageSenderProvider = sosMessageSenderProvider;
  }

  /**
   * Caches nothing. Each call asks all four providers again and returns a separate listener.
   */
  @Override
  public PowerButtonListener get() {
    return newInstance(
        trackerConfigProvider.get(),
        contextProvider.get(),
        dataServiceProvider.get(),
        sosMessageSenderProvider.get());
  }

  public static PowerButtonListener_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<Context> contextProvider,
      Provider<DataService> dataServiceProvider,
      Provider<SosMessageSender> sosMessageSenderProvider) {
    return new PowerButtonListener_Factory(
        trackerConfigProvider,
        contextProvider,
        dataServiceProvider,
        sosMessageSenderProvider);
  }

  /**
   * Arguments are passed through unchecked, so a null from a provider reaches the listener's
   * constructor as is.
   */
  public static PowerButtonListener newInstance(
      TrackerConfig trackerConfig,
      Context context,
      DataService dataService,
      SosMessageSender sosMessageSender) {
    return new PowerButtonListener(
        trackerConfig,
        context,
        dataService,
        sosMessageSender);
  }
}
