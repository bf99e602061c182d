package com.talvivex.simpleclient.dagger;

import com.talvivex.simpleclient.App;
import com.talvivex.tracker.dagger.AbstractLibModule;
import com.talvivex.tracker.dagger.LibModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

/**
 * The application-wide graph. DaggerAppComponent implements it; App builds it in onCreate and
 * injects itself, which also hands it the dispatching injector for activities, services and
 * receivers.
 */
@Singleton
@Component(modules = {
    AndroidInjectionModule.class,
    AppModule.class,
    LibModule.class,
    AbstractAppModule.class,
    AbstractLibModule.class
})
public interface AppComponent {
  void inject(App app);

  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder application(App application);

    AppComponent build();
  }
}
