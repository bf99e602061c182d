/*
 * Builds an UpdateCheckerInterface by getting a logger from its provider and passing it to
 * AppModule.updateChecker. This happens once per get() call. The logger is resolved at get() time
 * rather than at construction, so creating the factory builds nothing yet.
 */
package com.talvivex.simpleclient.dagger;

import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.selfupdate.UpdateCheckerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_UpdateCheckerFactory implements Factory<UpdateCheckerInterface> {
  private final AppModule module;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public AppModule_UpdateCheckerFactory(AppModule module,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.module = module;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public UpdateCheckerInterface get() {
    // The provider is asked for a logger on every get(), so each call to get() also triggers the
    // logger provider.
    return updateChecker(module, ineTrackerLoggerProvider.get());
  }

  public static AppModule_UpdateCheckerFactory create(AppModule module,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new AppModule_UpdateCheckerFactory(module, ineTrackerLoggerProvider);
  }

  /**
   * Lets callers pass a logger they already hold. A null result from the module throws
   * NullPointerException.
   */
  public static UpdateCheckerInterface updateChecker(AppModule instance,
      IneTrackerLogger ineTrackerLogger) {
    return Preconditions.checkNotNullFromProvides(instance.updateChecker(ineTrackerLogger));
  }
}
