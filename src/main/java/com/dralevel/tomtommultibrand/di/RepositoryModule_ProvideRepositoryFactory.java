/*
 * Provides the Repository for Dagger by passing a DataSource, obtained from its Provider when get
 * runs, to the stored RepositoryModule. The static provideRepository can also be called directly
 * with a ready DataSource, and it throws if the module returns null.
 */
package com.dralevel.tomtommultibrand.di;

import com.dralevel.tomtommultibrand.repository.DataSource;
import com.dralevel.tomtommultibrand.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final RepositoryModule module;

  private final Provider<DataSource> dataSourceProvider;

  public RepositoryModule_ProvideRepositoryFactory(RepositoryModule module,
      Provider<DataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public Repository get() {
    // A DataSource is requested on every get, so its lifetime follows the DataSource binding
    // rather than this factory.
    return provideRepository(module, dataSourceProvider.get());
  }

  public static RepositoryModule_ProvideRepositoryFactory create(RepositoryModule module,
      Provider<DataSource> dataSourceProvider) {
    return new RepositoryModule_ProvideRepositoryFactory(module, dataSourceProvider);
  }

  public static Repository provideRepository(RepositoryModule instance, DataSource dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(dataSource));
  }
}
