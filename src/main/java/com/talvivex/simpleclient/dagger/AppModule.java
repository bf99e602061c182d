package com.talvivex.simpleclient.dagger;

import android.content.Context;

import com.talvivex.simpleclient.App;
import com.talvivex.simpleclient.Flavor;
import com.talvivex.tracker.config.TrackerConfigDefaultValueProvider;
import com.talvivex.tracker.log.IneTrackerLogger;
import com.talvivex.tracker.selfupdate.UpdateCheckerInterface;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the application as the Context of the graph, and takes the flavor's choices for the
 * default config values, the gateway address and the update checker.
 */
@Module
public class AppModule {
  @Provides
  Context provideContext(App application) {
    return application;
  }

  @Provides
  TrackerConfigDefaultValueProvider defaultConfigProvider() {
    return Flavor.INSTANCE.getDefaultConfigProvider();
  }

  @Provides
  String provideServerAddress() {
    return Flavor.INSTANCE.getServerAddress();
  }

  @Provides
  UpdateCheckerInterface updateChecker(IneTrackerLogger ineTrackerLogger) {
    return Flavor.INSTANCE.getUpdateChecker(ineTrackerLogger);
  }
}
