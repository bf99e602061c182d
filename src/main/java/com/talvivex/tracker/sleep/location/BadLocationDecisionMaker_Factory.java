/*
 * Dagger factory for BadLocationDecisionMaker. get reads a TrackerConfig and newInstance passes it
 * to the constructor.
 */
package com.talvivex.tracker.sleep.location;

import com.talvivex.tracker.config.TrackerConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies BadLocationDecisionMaker with the tracker config.
 */
public final class BadLocationDecisionMaker_Factory implements Factory<BadLocationDecisionMaker> {
  private final Provider<TrackerConfig> trackerConfigProvider;

  public BadLocationDecisionMaker_Factory(
      Provider<TrackerConfig> trackerConfigProvider) {
    this.trackerConfigProvider = trackerConfigProvider;
  }

  @Override
  public BadLocationDecisionMaker get() {
    // BadLocationDecisionMaker is @Singleton and keeps the time of the first bad fix, so a second
    // instance would start its own count. In a singleton component, this get runs once.
    return newInstance(
        trackerConfigProvider.get());
  }

  public static BadLocationDecisionMaker_Factory create(
      Provider<TrackerConfig> trackerConfigProvider) {
    return new BadLocationDecisionMaker_Factory(
        trackerConfigProvider);
  }

  public static BadLocationDecisionMaker newInstance(
      TrackerConfig trackerConfig) {
    return new BadLocationDecisionMaker(
        trackerConfig);
  }
}
