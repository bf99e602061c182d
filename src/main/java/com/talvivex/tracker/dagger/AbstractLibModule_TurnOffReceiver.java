package com.talvivex.tracker.dagger;

import com.talvivex.tracker.notification.togglestate.ToggleStateReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares a subcomponent that injects ToggleStateReceiver through AndroidInjector.
 */
@dagger.Module(subcomponents = AbstractLibModule_TurnOffReceiver.ToggleStateReceiverSubcomponent.class)
public abstract class AbstractLibModule_TurnOffReceiver {
  private AbstractLibModule_TurnOffReceiver() {
  }

  /**
   * Adds the factory to the injector map under ToggleStateReceiver.class. A second binding with
   * this key is a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(ToggleStateReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ToggleStateReceiverSubcomponent.Factory factory);

  @Subcomponent
  public interface ToggleStateReceiverSubcomponent extends AndroidInjector<ToggleStateReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ToggleStateReceiver> {}
  }
}
