package com.talvivex.tracker.sleep.accelerometer;

import dagger.internal.Factory;

/**
 * Supplies LastLocationCache. It needs nothing, so one shared factory instance serves every caller.
 */
public final class LastLocationCache_Factory implements Factory<LastLocationCache> {
  @Override
  public LastLocationCache get() {
    return newInstance();
  }

  public static LastLocationCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LastLocationCache newInstance() {
    return new LastLocationCache();
  }

  private static final class InstanceHolder {
    private static final LastLocationCache_Factory INSTANCE = new LastLocationCache_Factory();
  }
}
