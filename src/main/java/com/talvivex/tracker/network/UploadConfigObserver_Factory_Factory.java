/*
 * Supplies UploadConfigObserver.Factory objects to Dagger from a logger provider and a
 * ServicesSupervisor provider. get resolves both providers on each call and builds a new nested
 * factory. create wraps the two providers, and newInstance builds the nested factory from objects
 * the caller already holds.
 */
package com.talvivex.tracker.network;

import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.supervisor.ServicesSupervisor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The product is itself a factory type, so injected code receives something that builds
 * UploadConfigObserver objects rather than an observer.
 */
public final class UploadConfigObserver_Factory_Factory implements Factory<UploadConfigObserver.Factory> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<ServicesSupervisor> servicesSupervisorProvider;

  public UploadConfigObserver_Factory_Factory(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<ServicesSupervisor> servicesSupervisorProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.servicesSupervisorProvider = servicesSupervisorProvider;
  }

  @Override
  public UploadConfigObserver.Factory get() {
    // The logger is passed first and the supervisor second, following the nested factory's
    // constructor.
    return new UploadConfigObserver.Factory(
        ineTrackerLoggerProvider.get(), 
        servicesSupervisorProvider.get());
  }

  public static UploadConfigObserver_Factory_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<ServicesSupervisor> servicesSupervisorProvider) {
    return new UploadConfigObserver_Factory_Factory(ineTrackerLoggerProvider, servicesSupervisorProvider);
  }

  public static UploadConfigObserver.Factory newInstance(
      IneTrackerLogger ineTrackerLogger, 
      ServicesSupervisor servicesSupervisor) {
    return new UploadConfigObserver.Factory(
        ineTrackerLogger, 
        servicesSupervisor);
  }
}
