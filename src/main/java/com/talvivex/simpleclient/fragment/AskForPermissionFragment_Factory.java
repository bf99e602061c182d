/*
 * Creates AskForPermissionFragment instances for Dagger. get() constructs the fragment with no
 * arguments and then assigns permissionManager through AskForPermissionFragment_MembersInjector,
 * so the result is fully injected. create() only wraps the provider. newInstance() returns a bare
 * fragment whose field is still unset.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.tracker.util.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskForPermissionFragment_Factory implements Factory<AskForPermissionFragment> {
  private final Provider<PermissionManager> permissionManagerProvider;

  public AskForPermissionFragment_Factory(Provider<PermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public AskForPermissionFragment get() {
    AskForPermissionFragment instance = newInstance();
    // The provider is asked on each get() call; how many PermissionManager objects exist depends
    // on its scope, not on this factory.
    AskForPermissionFragment_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    return instance;
  }

  public static AskForPermissionFragment_Factory create(
      Provider<PermissionManager> permissionManagerProvider) {
    return new AskForPermissionFragment_Factory(permissionManagerProvider);
  }

  public static AskForPermissionFragment newInstance() {
    return new AskForPermissionFragment();
  }
}
