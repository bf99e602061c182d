/*
 * Registers a factory for a subcomponent that injects FirstLoginActivity, keyed by that activity's
 * class, so dagger.android can find the right injector for an activity from its Class. The private
 * constructor blocks instantiation, because the class only carries bindings.
 */
package com.talvivex.simpleclient.dagger;

import com.talvivex.simpleclient.activity.FirstLoginActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAppModule_FirstLoginActivity$app_productionRelease.FirstLoginActivitySubcomponent.class)
public abstract class AbstractAppModule_FirstLoginActivity$app_productionRelease {
  private AbstractAppModule_FirstLoginActivity$app_productionRelease() {
  }

  @Binds
  @IntoMap
  @ClassKey(FirstLoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FirstLoginActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface FirstLoginActivitySubcomponent extends AndroidInjector<FirstLoginActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FirstLoginActivity> {}
  }
}
