/*
 * Sets the two injected fields of a WakeupReceiver object that already exists, rather than
 * building one. injectMembers asks each provider for one object and hands it to the matching
 * static setter. The static setters write the field directly, so they can also be called on their
 * own with values already in hand.
 */
package com.talvivex.tracker.sleep.location;

import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.sleep.SleepStateContext;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills WakeupReceiver's sleep state context and logger.
 */
public final class WakeupReceiver_MembersInjector implements MembersInjector<WakeupReceiver> {
  /**
   * Asked once per injectMembers call. Whether the same context comes back each time is up to the
   * provider.
   */
  private final Provider<SleepStateContext> sleepStateContextProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public WakeupReceiver_MembersInjector(
      Provider<SleepStateContext> sleepStateContextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.sleepStateContextProvider = sleepStateContextProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  /**
   * Static twin of the constructor. It returns the MembersInjector interface type.
   */
  public static MembersInjector<WakeupReceiver> create(
      Provider<SleepStateContext> sleepStateContextProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new WakeupReceiver_MembersInjector(
        sleepStateContextProvider,
        ineTrackerLoggerProvider);
  }

  @Override
  public void injectMembers(WakeupReceiver instance) {
    // The context is set before the logger. Neither setter reads the other field, so this order
    // only decides which provider is asked first.
    injectSleepStateContext(instance, sleepStateContextProvider.get());
    injectIneTrackerLogger(instance, ineTrackerLoggerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must stay non-private.
   */
  public static void injectSleepStateContext(WakeupReceiver instance,
      SleepStateContext sleepStateContext) {
    instance.sleepStateContext = sleepStateContext;
  }

  /**
   * Like the context setter, this is a plain field write with no null check.
   */
  public static void injectIneTrackerLogger(WakeupReceiver instance,
      IneTrackerLogger ineTrackerLogger) {
    instance.ineTrackerLogger = ineTrackerLogger;
  }
}
