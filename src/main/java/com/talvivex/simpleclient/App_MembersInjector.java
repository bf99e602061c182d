/*
 * Fills the injected fields of App from Dagger providers. The constructor, or create, only stores
 * three providers. injectMembers then takes one value from each and writes it into the instance.
 * The dispatching Android injector is set through SimpleTrackerApp_MembersInjector's helper, while
 * the SOS sender and the logger go through this class's own static setters. Those setters are
 * public and static, so a component that already holds the values can call them directly without a
 * full injection pass.
 */
package com.talvivex.simpleclient;

import com.talvivex.tracker.SimpleTrackerApp_MembersInjector;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.sos.SosMessageSender;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<SosMessageSender> sosMessageSenderProvider;

  private final Provider<IneTrackerLogger> ineTrackerLoggerProvider;

  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<SosMessageSender> sosMessageSenderProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.sosMessageSenderProvider = sosMessageSenderProvider;
    this.ineTrackerLoggerProvider = ineTrackerLoggerProvider;
  }

  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<SosMessageSender> sosMessageSenderProvider,
      Provider<IneTrackerLogger> ineTrackerLoggerProvider) {
    return new App_MembersInjector(
        dispatchingAndroidInjectorProvider,
        sosMessageSenderProvider,
        ineTrackerLoggerProvider);
  }

  /**
   * The field handled by SimpleTrackerApp_MembersInjector is filled first, then the two local
   * ones. Each provider's get() runs once per call, so calling this again reassigns all three
   * fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(App instance) {
    SimpleTrackerApp_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectSosMessageSender(instance, sosMessageSenderProvider.get());
    injectIneTrackerLogger(instance, ineTrackerLoggerProvider.get());
  }

  public static void injectSosMessageSender(App instance, SosMessageSender sosMessageSender) {
    instance.sosMessageSender = sosMessageSender;
  }

  public static void injectIneTrackerLogger(App instance, IneTrackerLogger ineTrackerLogger) {
    instance.ineTrackerLogger = ineTrackerLogger;
  }
}
