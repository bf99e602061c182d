/*
 * Builds a NotificationHelper from a Context and the tracker config. get asks both providers once
 * and passes the results, context first, to newInstance, which only calls the constructor. create
 * is the static form of the public constructor.
 */
package com.talvivex.tracker.util;

import android.content.Context;

import com.talvivex.tracker.config.TrackerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies NotificationHelper with the context and config.
 */
public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackerConfig> trackerConfigProvider;

  public NotificationHelper_Factory(
      Provider<Context> contextProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    this.contextProvider = contextProvider;
    this.trackerConfigProvider = trackerConfigProvider;
  }

  /**
   * Nothing is cached: each call asks both providers again and builds another helper.
   */
  @Override
  public NotificationHelper get() {
    return newInstance(
        contextProvider.get(),
        trackerConfigProvider.get());
  }

  public static NotificationHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<TrackerConfig> trackerConfigProvider) {
    return new NotificationHelper_Factory(
        contextProvider,
        trackerConfigProvider);
  }

  public static NotificationHelper newInstance(
      Context context,
      TrackerConfig trackerConfig) {
    return new NotificationHelper(
        context,
        trackerConfig);
  }
}
