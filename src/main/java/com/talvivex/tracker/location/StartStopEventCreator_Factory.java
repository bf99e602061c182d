/*
 * Builds StartStopEventCreator objects for dependency injection from providers of the config, the
 * logger and the DataService. get() resolves the three providers and passes the values to
 * newInstance(), which calls the constructor in the same parameter order. create() only wraps the
 * providers and resolves nothing.
 */
package com.talvivex.tracker.location;

import com.talvivex.tracker.config.TrackerConfig;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.network.DataService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies StartStopEventCreator, which writes its trip events through DataService.
 */
public final class StartStopEventCreator_Factory implements Factory<StartStopEventCreator> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  private final Provider<DataService> dataServiceProvider;

  public StartStopEventCreator_Factory(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<DataService> dataServiceProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public StartStopEventCreator get() {
    // Every call resolves all three providers again. Whether the same DataService comes back
    // depends on how its provider is bound, not on this factory.
    return newInstance(
        trackerConfigProvider.get(),
        ineTrackerLoggerProvider.get(),
        dataServiceProvider.get());
  }

  public static StartStopEventCreator_Factory create(
      Provider<TrackerConfig> trackerConfigProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider,
      Provider<DataService> dataServiceProvider) {
    return new StartStopEventCreator_Factory(
        trackerConfigProvider,
        ineTrackerLoggerProvider,
        dataServiceProvider);
  }

  /**
   * Callers that already hold the three objects can build the creator here without going through
   * providers.
   */
  public static StartStopEventCreator newInstance(
      TrackerConfig trackerConfig,
      IneTrackerLogger ineTrackerLogger,
      DataService dataService) {
    return new StartStopEventCreator(
        trackerConfig,
        ineTrackerLogger,
        dataService);
  }
}
