package com.talvivex.tracker;

import dagger.internal.Factory;

/**
 * Supplies the TrackerServiceScheduler. It needs nothing, so one shared factory instance serves
 * every caller; scoping happens in the component.
 */
public final class TrackerServiceScheduler_Factory implements Factory<TrackerServiceScheduler> {
  @Override
  public TrackerServiceScheduler get() {
    return newInstance();
  }

  public static TrackerServiceScheduler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrackerServiceScheduler newInstance() {
    return new TrackerServiceScheduler();
  }

  private static final class InstanceHolder {
    private static final TrackerServiceScheduler_Factory INSTANCE = new TrackerServiceScheduler_Factory();
  }
}
