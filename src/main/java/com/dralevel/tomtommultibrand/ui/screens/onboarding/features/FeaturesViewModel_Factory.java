/*
 * Produces FeaturesViewModel objects for Dagger from a Repository and a LocalRepository. Both are
 * held as Providers and resolved on each get(), then passed to newInstance, which calls the view
 * model's constructor.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.features;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturesViewModel_Factory implements Factory<FeaturesViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  public FeaturesViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public FeaturesViewModel get() {
    // Both providers are read on every call, so each call yields a distinct view model. Whether
    // the repositories are shared is decided by their own bindings.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get());
  }

  public static FeaturesViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new FeaturesViewModel_Factory(repositoryProvider, localRepositoryProvider);
  }

  /**
   * Argument order matches the constructor: the remote repository first, then the local one.
   */
  public static FeaturesViewModel newInstance(Repository repository,
      LocalRepository localRepository) {
    return new FeaturesViewModel(repository, localRepository);
  }
}
