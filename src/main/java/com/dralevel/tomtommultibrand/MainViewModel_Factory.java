/*
 * Creates MainViewModel for the ViewModel map, where MainViewModel_HiltModules registers it under
 * its class key. get() resolves a Repository, a LocalRepository and a LoginManager, in that order,
 * and passes them to newInstance, which calls the constructor. Building the view model starts its
 * init block, so login-driven enum loading begins as soon as get() returns.
 */
package com.dralevel.tomtommultibrand;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.LoginManager;
import com.dralevel.tomtommultibrand.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved values, so each get() call asks all three providers again.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public MainViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // RepositoryModule and ManagersModule make all three bindings singletons, so each new view
    // model shares the same three objects.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), loginManagerProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new MainViewModel_Factory(repositoryProvider, localRepositoryProvider, loginManagerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers without providers can build the view
   * model too.
   */
  public static MainViewModel newInstance(Repository repository, LocalRepository localRepository,
      LoginManager loginManager) {
    return new MainViewModel(repository, localRepository, loginManager);
  }
}
