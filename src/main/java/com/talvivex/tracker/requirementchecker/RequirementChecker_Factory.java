/*
 * Builds RequirementChecker objects for Dagger from a PermissionManager and an Android Context.
 * get resolves both providers on each call and passes the results to the RequirementChecker
 * constructor. newInstance does the same with objects the caller supplies.
 */
package com.talvivex.tracker.requirementchecker;

import android.content.Context;

import com.talvivex.tracker.util.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequirementChecker_Factory implements Factory<RequirementChecker> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<Context> contextProvider;

  public RequirementChecker_Factory(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<Context> contextProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequirementChecker get() {
    // The permission manager goes first and the context second; whichever Context the provider
    // returns is what the checker receives.
    return new RequirementChecker(
        permissionManagerProvider.get(), 
        contextProvider.get());
  }

  /**
   * Equivalent to the constructor and performs no null checks, so a null provider fails only when
   * get is called.
   */
  public static RequirementChecker_Factory create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<Context> contextProvider) {
    return new RequirementChecker_Factory(permissionManagerProvider, contextProvider);
  }

  public static RequirementChecker newInstance(
      PermissionManager permissionManager, 
      Context context) {
    return new RequirementChecker(
        permissionManager, 
        context);
  }
}
