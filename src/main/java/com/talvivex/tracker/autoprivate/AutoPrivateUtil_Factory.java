/*
 * Builds AutoPrivateUtil from the logger. create() stores the provider, and get() resolves it and
 * calls the constructor through newInstance.
 */
package com.talvivex.tracker.autoprivate;

import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AutoPrivateUtil with its logger.
 */
public final class AutoPrivateUtil_Factory implements Factory<AutoPrivateUtil> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public AutoPrivateUtil_Factory(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  /**
   * Each call returns a new util. Whether its logger is shared depends on how the component binds
   * the logger.
   */
  @Override
  public AutoPrivateUtil get() {
    return newInstance(
        ineTrackerLoggerProvider.get());
  }

  public static AutoPrivateUtil_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new AutoPrivateUtil_Factory(
        ineTrackerLoggerProvider);
  }

  public static AutoPrivateUtil newInstance(
      IneTrackerLogger ineTrackerLogger) {
    return new AutoPrivateUtil(
        ineTrackerLogger);
  }
}
