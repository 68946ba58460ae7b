/*
 * Builds OnboardingViewModel instances from a single LoginManager provider. get() asks the
 * provider for a value on each call and hands it to newInstance, which calls the constructor.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.onboarding;

import com.dralevel.tomtommultibrand.repository.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<LoginManager> loginManagerProvider;

  public OnboardingViewModel_Factory(Provider<LoginManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // A new view model is made on every call, even when the provider returns the same
    // LoginManager.
    return newInstance(loginManagerProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider<LoginManager> loginManagerProvider) {
    return new OnboardingViewModel_Factory(loginManagerProvider);
  }

  public static OnboardingViewModel newInstance(LoginManager loginManager) {
    return new OnboardingViewModel(loginManager);
  }
}
