/*
 * Creates AddRouteViewModel objects for Dagger. It holds a Repository provider, and get pulls a
 * Repository from it at call time and hands it to newInstance.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add;

import com.dralevel.tomtommultibrand.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddRouteViewModel_Factory implements Factory<AddRouteViewModel> {
  private final Provider<Repository> repositoryProvider;

  public AddRouteViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddRouteViewModel get() {
    // newInstance uses new, so every get call returns a distinct view model.
    return newInstance(repositoryProvider.get());
  }

  public static AddRouteViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new AddRouteViewModel_Factory(repositoryProvider);
  }

  public static AddRouteViewModel newInstance(Repository repository) {
    return new AddRouteViewModel(repository);
  }
}
