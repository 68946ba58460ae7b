/*
 * Dagger factory that builds RequestPermissionsViewModel around a LocalRepository. The graph
 * passes a Provider to create(). Each get() then pulls a repository from it and passes that
 * repository to newInstance(), which callers may also use directly.
 */
package com.dralevel.tomtommultibrand.permissions;

import com.dralevel.tomtommultibrand.repository.LocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestPermissionsViewModel_Factory implements Factory<RequestPermissionsViewModel> {
  private final Provider<LocalRepository> localRepositoryProvider;

  public RequestPermissionsViewModel_Factory(Provider<LocalRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public RequestPermissionsViewModel get() {
    // A new view model is built per call; the repository instance shared between them depends on
    // the provider's scoping.
    return newInstance(localRepositoryProvider.get());
  }

  public static RequestPermissionsViewModel_Factory create(
      Provider<LocalRepository> localRepositoryProvider) {
    return new RequestPermissionsViewModel_Factory(localRepositoryProvider);
  }

  public static RequestPermissionsViewModel newInstance(LocalRepository localRepository) {
    return new RequestPermissionsViewModel(localRepository);
  }
}
