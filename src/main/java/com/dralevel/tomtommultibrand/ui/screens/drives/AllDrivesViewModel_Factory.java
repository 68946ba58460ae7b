/*
 * Builds AllDrivesViewModel for Dagger from a single Repository provider; get resolves the
 * provider and passes the repository to newInstance, which runs the constructor.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives;

import com.dralevel.tomtommultibrand.repository.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllDrivesViewModel_Factory implements Factory<AllDrivesViewModel> {
  private final Provider<Repository> repositoryProvider;

  public AllDrivesViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AllDrivesViewModel get() {
    // The provider is asked once per get call, and each call returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static AllDrivesViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new AllDrivesViewModel_Factory(repositoryProvider);
  }

  public static AllDrivesViewModel newInstance(Repository repository) {
    return new AllDrivesViewModel(repository);
  }
}
