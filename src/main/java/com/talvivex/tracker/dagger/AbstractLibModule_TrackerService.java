package com.talvivex.tracker.dagger;

import com.talvivex.tracker.TrackerService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares a subcomponent that injects TrackerService through AndroidInjector.
 */
@dagger.Module(subcomponents = AbstractLibModule_TrackerService.TrackerServiceSubcomponent.class)
public abstract class AbstractLibModule_TrackerService {
  private AbstractLibModule_TrackerService() {
  }

  /**
   * Adds the factory to the injector map under TrackerService.class. A second binding with this key
   * is a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(TrackerService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TrackerServiceSubcomponent.Factory factory);

  @Subcomponent
  public interface TrackerServiceSubcomponent extends AndroidInjector<TrackerService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TrackerService> {}
  }
}
