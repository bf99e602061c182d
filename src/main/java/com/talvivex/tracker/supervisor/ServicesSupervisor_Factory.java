package com.talvivex.tracker.supervisor;

import dagger.internal.Factory;

/**
 * Supplies ServicesSupervisor. It needs nothing, so one shared factory instance serves every
 * caller.
 */
public final class ServicesSupervisor_Factory implements Factory<ServicesSupervisor> {
  @Override
  public ServicesSupervisor get() {
    return newInstance();
  }

  public static ServicesSupervisor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServicesSupervisor newInstance() {
    return new ServicesSupervisor();
  }

  private static final class InstanceHolder {
    private static final ServicesSupervisor_Factory INSTANCE = new ServicesSupervisor_Factory();
  }
}
