/*
 * Puts the factory of a subcomponent that injects StartOnBootService into dagger.android's
 * Class-keyed map, which lets that service be injected by looking up its class. The private
 * constructor prevents instantiation of this class, which only declares bindings.
 */
package com.talvivex.simpleclient.dagger;

import com.talvivex.simpleclient.autostart.StartOnBootService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAppModule_StartOnBootService$app_productionRelease.StartOnBootServiceSubcomponent.class)
public abstract class AbstractAppModule_StartOnBootService$app_productionRelease {
  private AbstractAppModule_StartOnBootService$app_productionRelease() {
  }

  @Binds
  @IntoMap
  @ClassKey(StartOnBootService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      StartOnBootServiceSubcomponent.Factory factory);

  @Subcomponent
  public interface StartOnBootServiceSubcomponent extends AndroidInjector<StartOnBootService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StartOnBootService> {}
  }
}
