/*
 * Assigns the permissionManager field of an AskForAdvIdFragment that already exists. injectMembers
 * pulls the value from the stored provider. The static injectPermissionManager takes a value the
 * caller already holds, and AskForAdvIdFragment_Factory.get() calls it directly.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.tracker.util.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskForAdvIdFragment_MembersInjector
    implements MembersInjector<AskForAdvIdFragment> {
  private final Provider<PermissionManager> permissionManagerProvider;

  public AskForAdvIdFragment_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<AskForAdvIdFragment> create(
      Provider<PermissionManager> permissionManagerProvider) {
    return new AskForAdvIdFragment_MembersInjector(permissionManagerProvider);
  }

  @Override
  public void injectMembers(AskForAdvIdFragment instance) {
    // Each call asks the provider again, so injecting twice may assign a different instance,
    // depending on the provider's scope.
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectPermissionManager(AskForAdvIdFragment instance,
      PermissionManager permissionManager) {
    // The field is written directly, so it must be visible from this package; a null argument is
    // stored as is.
    instance.permissionManager = permissionManager;
  }
}
