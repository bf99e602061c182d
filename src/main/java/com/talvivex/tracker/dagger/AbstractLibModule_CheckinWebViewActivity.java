package com.talvivex.tracker.dagger;

import com.talvivex.tracker.checkinwebview.CheckinWebViewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares a subcomponent that injects CheckinWebViewActivity through AndroidInjector.
 */
@dagger.Module(subcomponents = AbstractLibModule_CheckinWebViewActivity.CheckinWebViewActivitySubcomponent.class)
public abstract class AbstractLibModule_CheckinWebViewActivity {
  private AbstractLibModule_CheckinWebViewActivity() {
  }

  /**
   * Adds the factory to the injector map under CheckinWebViewActivity.class. A second binding with
   * this key is a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(CheckinWebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckinWebViewActivitySubcomponent.Factory factory);

  @Subcomponent
  public interface CheckinWebViewActivitySubcomponent extends AndroidInjector<CheckinWebViewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckinWebViewActivity> {}
  }
}
