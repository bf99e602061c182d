/*
 * Creates SignUpCallback objects for Dagger by resolving a LoginFragment and a LoginUtils from
 * held Providers on each get. Both are passed to newInstance, which invokes the constructor.
 */
package com.talvivex.simpleclient.login;

import com.talvivex.simpleclient.fragment.LoginFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpCallback_Factory implements Factory<SignUpCallback> {
  private final Provider<LoginFragment> loginFragmentProvider;

  private final Provider<LoginUtils> loginUtilsProvider;

  public SignUpCallback_Factory(Provider<LoginFragment> loginFragmentProvider,
      Provider<LoginUtils> loginUtilsProvider) {
    this.loginFragmentProvider = loginFragmentProvider;
    this.loginUtilsProvider = loginUtilsProvider;
  }

  @Override
  public SignUpCallback get() {
    return newInstance(loginFragmentProvider.get(), loginUtilsProvider.get());
  }

  public static SignUpCallback_Factory create(Provider<LoginFragment> loginFragmentProvider,
      Provider<LoginUtils> loginUtilsProvider) {
    return new SignUpCallback_Factory(loginFragmentProvider, loginUtilsProvider);
  }

  /**
   * Callers that already hold both objects can use this directly; no null checks are made before
   * the constructor runs.
   */
  public static SignUpCallback newInstance(LoginFragment loginFragment, LoginUtils loginUtils) {
    return new SignUpCallback(loginFragment, loginUtils);
  }
}
