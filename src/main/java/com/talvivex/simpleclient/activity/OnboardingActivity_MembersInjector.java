/*
 * Gives OnboardingActivity its PermissionManager. The single provider is stored at construction
 * and read once per injectMembers call, and the static setter writes the field directly without a
 * null check.
 */
package com.talvivex.simpleclient.activity;

import com.talvivex.tracker.util.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  public OnboardingActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<PermissionManager> permissionManagerProvider) {
    return new OnboardingActivity_MembersInjector(permissionManagerProvider);
  }

  /**
   * Calling this again reassigns the field with whatever the provider returns at that time.
   */
  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectPermissionManager(OnboardingActivity instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
