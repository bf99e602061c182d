/*
 * Builds GoogleAuthenticator objects for Dagger: get pulls an IneTrackerLogger from the held
 * Provider on each call and hands it to newInstance, which runs the constructor, so each get
 * yields a new authenticator.
 */
package com.talvivex.simpleclient.google;

import com.talvivex.tracker.log.IneTrackerLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleAuthenticator_Factory implements Factory<GoogleAuthenticator> {
  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public GoogleAuthenticator_Factory(Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  @Override
  public GoogleAuthenticator get() {
    return newInstance(ineTrackerLoggerProvider.get());
  }

  public static GoogleAuthenticator_Factory create(
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new GoogleAuthenticator_Factory(ineTrackerLoggerProvider);
  }

  /**
   * Static path that skips the provider, so callers can build the object from a logger they
   * already hold.
   */
  public static GoogleAuthenticator newInstance(IneTrackerLogger ineTrackerLogger) {
    return new GoogleAuthenticator(ineTrackerLogger);
  }
}
