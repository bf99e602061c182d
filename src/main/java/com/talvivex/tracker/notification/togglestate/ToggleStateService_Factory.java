package com.talvivex.tracker.notification.togglestate;

import dagger.internal.Factory;

/**
 * Supplies ToggleStateService. It needs nothing, so one shared factory instance serves every
 * caller.
 */
public final class ToggleStateService_Factory implements Factory<ToggleStateService> {
  @Override
  public ToggleStateService get() {
    return newInstance();
  }

  public static ToggleStateService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToggleStateService newInstance() {
    return new ToggleStateService();
  }

  private static final class InstanceHolder {
    private static final ToggleStateService_Factory INSTANCE = new ToggleStateService_Factory();
  }
}
