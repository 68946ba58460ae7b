/*
 * Builds ForgotPasswordViewModel instances for Dagger. The constructor stores a repository
 * provider and a login manager provider. get() resolves both and passes them to newInstance, which
 * calls the constructor. create() wraps the providers unresolved.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot;

import com.dralevel.tomtommultibrand.repository.LoginManager;
import com.dralevel.tomtommultibrand.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public ForgotPasswordViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Both providers are asked on every call; the repository comes first to match the constructor.
    return newInstance(repositoryProvider.get(), loginManagerProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new ForgotPasswordViewModel_Factory(repositoryProvider, loginManagerProvider);
  }

  /**
   * Builds the view model directly from already-resolved dependencies, bypassing providers.
   */
  public static ForgotPasswordViewModel newInstance(Repository repository,
      LoginManager loginManager) {
    return new ForgotPasswordViewModel(repository, loginManager);
  }
}
