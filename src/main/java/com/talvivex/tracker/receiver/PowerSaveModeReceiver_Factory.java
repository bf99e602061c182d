/*
 * Provides PowerSaveModeReceiver objects to Dagger from a logger and a StateHandler. get resolves
 * both providers on every call and constructs a new receiver. create wraps the two providers, and
 * newInstance builds the receiver from resolved objects.
 */
package com.talvivex.tracker.receiver;

import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.state.StateHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PowerSaveModeReceiver_Factory implements Factory<PowerSaveModeReceiver> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<StateHandler> stateHandlerProvider;

  public PowerSaveModeReceiver_Factory(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<StateHandler> stateHandlerProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  @Override
  public PowerSaveModeReceiver get() {
    // The logger comes before the state handler, matching the receiver's constructor; both
    // providers are queried afresh each time.
    return new PowerSaveModeReceiver(
        ineTrackerLoggerProvider.get(), 
        stateHandlerProvider.get());
  }

  public static PowerSaveModeReceiver_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<StateHandler> stateHandlerProvider) {
    return new PowerSaveModeReceiver_Factory(ineTrackerLoggerProvider, stateHandlerProvider);
  }

  /**
   * This path skips providers entirely, for callers that already hold both dependencies.
   */
  public static PowerSaveModeReceiver newInstance(
      IneTrackerLogger ineTrackerLogger, 
      StateHandler stateHandler) {
    return new PowerSaveModeReceiver(
        ineTrackerLogger, 
        stateHandler);
  }
}
