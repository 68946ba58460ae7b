/*
 * Creates GettingStartedViewModel instances for Dagger from two providers, the remote and local
 * repositories. The constructor stores the providers, get() resolves both on every call and hands
 * them to newInstance, and create offers a static way to build the factory.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.started;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GettingStartedViewModel_Factory implements Factory<GettingStartedViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  public GettingStartedViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public GettingStartedViewModel get() {
    // Each call returns a new view model, and the repository is resolved before the local
    // repository.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get());
  }

  public static GettingStartedViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new GettingStartedViewModel_Factory(repositoryProvider, localRepositoryProvider);
  }

  /**
   * The argument order must match the GettingStartedViewModel constructor.
   */
  public static GettingStartedViewModel newInstance(Repository repository,
      LocalRepository localRepository) {
    return new GettingStartedViewModel(repository, localRepository);
  }
}
