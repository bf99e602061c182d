package com.talvivex.tracker.sleep;

import dagger.internal.Factory;

/**
 * Supplies SleepStateContext. It needs nothing, so one shared factory instance serves every caller.
 */
public final class SleepStateContext_Factory implements Factory<SleepStateContext> {
  @Override
  public SleepStateContext get() {
    return newInstance();
  }

  public static SleepStateContext_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SleepStateContext newInstance() {
    return new SleepStateContext();
  }

  private static final class InstanceHolder {
    private static final SleepStateContext_Factory INSTANCE = new SleepStateContext_Factory();
  }
}
