/*
 * Fills the permissionManager field of an existing AskForPermissionFragment. injectMembers obtains
 * the value from the stored provider. The static injectPermissionManager accepts a value already
 * in hand, which lets AskForPermissionFragment_Factory inject without building an injector object.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.tracker.util.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskForPermissionFragment_MembersInjector
    implements MembersInjector<AskForPermissionFragment> {
  private final Provider<PermissionManager> permissionManagerProvider;

  public AskForPermissionFragment_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<AskForPermissionFragment> create(
      Provider<PermissionManager> permissionManagerProvider) {
    return new AskForPermissionFragment_MembersInjector(permissionManagerProvider);
  }

  @Override
  public void injectMembers(AskForPermissionFragment instance) {
    // Delegates to the static helper so both paths assign the field in one place.
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectPermissionManager(AskForPermissionFragment instance,
      PermissionManager permissionManager) {
    // A plain field write: a null value is stored unchanged, and the field must not be private.
    instance.permissionManager = permissionManager;
  }
}
