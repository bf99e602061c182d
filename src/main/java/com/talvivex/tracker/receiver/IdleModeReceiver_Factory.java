/*
 * Provides IdleModeReceiver objects to Dagger with one dependency, a logger, which get resolves
 * from its provider and newInstance takes directly.
 */
package com.talvivex.tracker.receiver;

import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdleModeReceiver_Factory implements Factory<IdleModeReceiver> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public IdleModeReceiver_Factory(Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public IdleModeReceiver get() {
    // A new receiver is constructed on every call, so code that needs one receiver across calls
    // must keep the instance it received.
    return new IdleModeReceiver(ineTrackerLoggerProvider.get());
  }

  public static IdleModeReceiver_Factory create(Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new IdleModeReceiver_Factory(ineTrackerLoggerProvider);
  }

  public static IdleModeReceiver newInstance(IneTrackerLogger ineTrackerLogger) {
    return new IdleModeReceiver(ineTrackerLogger);
  }
}
