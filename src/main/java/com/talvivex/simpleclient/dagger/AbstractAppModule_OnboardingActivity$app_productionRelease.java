/*
 * Adds a factory for an OnboardingActivity-injecting subcomponent to dagger.android's Class-keyed
 * map, so an activity of that class can be injected by looking up its class. The private
 * constructor keeps this bindings-only class from being instantiated.
 */
package com.talvivex.simpleclient.dagger;

import com.talvivex.simpleclient.activity.OnboardingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAppModule_OnboardingActivity$app_productionRelease.OnboardingActivitySubcomponent.class)
public abstract class AbstractAppModule_OnboardingActivity$app_productionRelease {
  private AbstractAppModule_OnboardingActivity$app_productionRelease() {
  }

  /**
   * The ClassKey must match the injector's type argument, or the lookup returns a factory for the
   * wrong type.
   */
  @Binds
  @IntoMap
  @ClassKey(OnboardingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OnboardingActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnboardingActivity> {}
  }
}
