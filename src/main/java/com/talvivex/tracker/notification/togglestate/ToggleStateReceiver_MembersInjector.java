/*
 * Fills a ToggleStateReceiver's fields after the receiver has been constructed. injectMembers
 * reads one value from each provider and passes it to the static setters, which assign the
 * receiver's fields directly. Until injectMembers has run, neither field has been set by this
 * class.
 */
package com.talvivex.tracker.notification.togglestate;

import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ToggleStateReceiver's logger and the ToggleStateService it acts on.
 */
public final class ToggleStateReceiver_MembersInjector implements MembersInjector<ToggleStateReceiver> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<ToggleStateService> toggleStateServiceProvider;

  public ToggleStateReceiver_MembersInjector(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<ToggleStateService> toggleStateServiceProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.toggleStateServiceProvider = toggleStateServiceProvider;
  }

  public static MembersInjector<ToggleStateReceiver> create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<ToggleStateService> toggleStateServiceProvider) {
    return new ToggleStateReceiver_MembersInjector(
        ineTrackerLoggerProvider,
        toggleStateServiceProvider);
  }

  @Override
  public void injectMembers(ToggleStateReceiver instance) {
    // The logger is set before the service. Calling injectMembers again overwrites both fields
    // with fresh provider values.
    injectIneTrackerLogger(instance, ineTrackerLoggerProvider.get());
    injectToggleStateService(instance, toggleStateServiceProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must stay non-private.
   */
  public static void injectIneTrackerLogger(ToggleStateReceiver instance,
      IneTrackerLogger ineTrackerLogger) {
    instance.ineTrackerLogger = ineTrackerLogger;
  }

  /**
   * Static, so a caller that already holds a ToggleStateService can set it without going through a
   * provider.
   */
  public static void injectToggleStateService(ToggleStateReceiver instance,
      ToggleStateService toggleStateService) {
    instance.toggleStateService = toggleStateService;
  }
}
