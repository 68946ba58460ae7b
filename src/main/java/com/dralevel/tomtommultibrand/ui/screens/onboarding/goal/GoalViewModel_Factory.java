/*
 * Produces GoalViewModel objects for Dagger from a Repository and a LocalRepository. Both are kept
 * as Providers, resolved on each get(), and passed to newInstance, which calls the constructor.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoalViewModel_Factory implements Factory<GoalViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  public GoalViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public GoalViewModel get() {
    // The providers are read on every call, so each call gives a new view model. Whether the
    // repositories are shared depends on their bindings.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get());
  }

  public static GoalViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider) {
    return new GoalViewModel_Factory(repositoryProvider, localRepositoryProvider);
  }

  public static GoalViewModel newInstance(Repository repository, LocalRepository localRepository) {
    // Parameter order follows the constructor: repository first, then local repository.
    return new GoalViewModel(repository, localRepository);
  }
}
