/*
 * Builds AskForAdvIdFragment instances for Dagger in two steps. get() first creates the fragment
 * with its no-argument constructor, then sets its permissionManager field through
 * AskForAdvIdFragment_MembersInjector. A fragment from newInstance() alone therefore still lacks
 * that field.
 */
package com.talvivex.simpleclient.fragment;

import com.talvivex.tracker.util.PermissionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskForAdvIdFragment_Factory implements Factory<AskForAdvIdFragment> {
  private final Provider<PermissionManager> permissionManagerProvider;

  public AskForAdvIdFragment_Factory(Provider<PermissionManager> permissionManagerProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public AskForAdvIdFragment get() {
    AskForAdvIdFragment instance = newInstance();
    // Injection has to follow construction because the dependency goes into a field, not a
    // constructor parameter; the provider is asked for a value on every get() call.
    AskForAdvIdFragment_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    return instance;
  }

  public static AskForAdvIdFragment_Factory create(
      Provider<PermissionManager> permissionManagerProvider) {
    return new AskForAdvIdFragment_Factory(permissionManagerProvider);
  }

  public static AskForAdvIdFragment newInstance() {
    return new AskForAdvIdFragment();
  }
}
