/*
 * Builds a StateHandler from the logger, the notification helper and the requirement checker. The
 * handler uses them to log each status send, to re-post the notification when its type changes,
 * and to test the GPS requirement. get asks the three providers once each and calls newInstance.
 * create and the constructor only store the providers.
 */
package com.talvivex.tracker.state;

import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.requirementchecker.RequirementChecker;
import com.talvivex.tracker.util.NotificationHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies StateHandler with the logger, notification helper and requirement checker.
 */
public final class StateHandler_Factory implements Factory<StateHandler> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<RequirementChecker> requirementCheckerProvider;

  public StateHandler_Factory(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<RequirementChecker> requirementCheckerProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.requirementCheckerProvider = requirementCheckerProvider;
  }

  @Override
  public StateHandler get() {
    return newInstance(
        ineTrackerLoggerProvider.get(),
        notificationHelperProvider.get(),
        requirementCheckerProvider.get());
  }

  public static StateHandler_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<RequirementChecker> requirementCheckerProvider) {
    return new StateHandler_Factory(
        ineTrackerLoggerProvider,
        notificationHelperProvider,
        requirementCheckerProvider);
  }

  /**
   * Argument order follows StateHandler's constructor: logger, notification helper, requirement
   * checker.
   */
  public static StateHandler newInstance(
      IneTrackerLogger ineTrackerLogger,
      NotificationHelper notificationHelper,
      RequirementChecker requirementChecker) {
    return new StateHandler(
        ineTrackerLogger,
        notificationHelper,
        requirementChecker);
  }
}
