/*
 * Supplies FirstLoginActivity with its pairing-with-login helper and its logger. The two providers
 * are kept from construction, and injectMembers reads each one once and hands the value to the
 * matching static setter, which writes the activity's field directly.
 */
package com.talvivex.simpleclient.activity;

import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.pairing.PairingWithLoginHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstLoginActivity_MembersInjector implements MembersInjector<FirstLoginActivity> {
  private final Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public FirstLoginActivity_MembersInjector(
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.pairingWithLoginHelperProvider = pairingWithLoginHelperProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  public static MembersInjector<FirstLoginActivity> create(
      Provider<PairingWithLoginHelper> pairingWithLoginHelperProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new FirstLoginActivity_MembersInjector(
        pairingWithLoginHelperProvider,
        ineTrackerLoggerProvider);
  }

  /**
   * Fields are only assigned, never read back or checked, so a null from a provider reaches the
   * activity as null. The activity's fields must not be private, or these assignments from another
   * class would not compile.
   */
  @Override
  public void injectMembers(FirstLoginActivity instance) {
    injectPairingWithLoginHelper(instance, pairingWithLoginHelperProvider.get());
    injectIneTrackerLogger(instance, ineTrackerLoggerProvider.get());
  }

  public static void injectPairingWithLoginHelper(FirstLoginActivity instance,
      PairingWithLoginHelper pairingWithLoginHelper) {
    instance.pairingWithLoginHelper = pairingWithLoginHelper;
  }

  public static void injectIneTrackerLogger(FirstLoginActivity instance,
      IneTrackerLogger ineTrackerLogger) {
    instance.ineTrackerLogger = ineTrackerLogger;
  }
}
