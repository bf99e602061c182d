package com.talvivex.tracker.dagger;

import com.talvivex.tracker.sleep.location.WakeupReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares a subcomponent that injects WakeupReceiver through AndroidInjector.
 */
@dagger.Module(subcomponents = AbstractLibModule_WakeUpReceiver.WakeupReceiverSubcomponent.class)
public abstract class AbstractLibModule_WakeUpReceiver {
  private AbstractLibModule_WakeUpReceiver() {
  }

  /**
   * Adds the factory to the injector map under WakeupReceiver.class. A second binding with this key
   * is a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(WakeupReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WakeupReceiverSubcomponent.Factory factory);

  @Subcomponent
  public interface WakeupReceiverSubcomponent extends AndroidInjector<WakeupReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WakeupReceiver> {}
  }
}
