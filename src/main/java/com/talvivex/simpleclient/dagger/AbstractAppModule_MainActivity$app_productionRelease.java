/*
 * Makes the MainActivity injector available to dagger.android by putting its subcomponent factory
 * into the Class-keyed factory map. The private constructor keeps the class from being
 * instantiated, because it only declares bindings.
 */
package com.talvivex.simpleclient.dagger;

import com.talvivex.simpleclient.activity.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAppModule_MainActivity$app_productionRelease.MainActivitySubcomponent.class)
public abstract class AbstractAppModule_MainActivity$app_productionRelease {
  private AbstractAppModule_MainActivity$app_productionRelease() {
  }

  /**
   * The ClassKey must match the activity class exactly, because the map lookup is done by the
   * instance's class.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
