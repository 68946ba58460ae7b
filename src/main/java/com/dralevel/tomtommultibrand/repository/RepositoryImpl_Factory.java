/*
 * Dagger factory that builds RepositoryImpl on top of DataSource. The DataSource is itself built
 * by DataSource_Factory when the graph wires that factory in as this provider.
 */
package com.dralevel.tomtommultibrand.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryImpl_Factory implements Factory<RepositoryImpl> {
  private final Provider<DataSource> dataSourceProvider;

  public RepositoryImpl_Factory(Provider<DataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RepositoryImpl get() {
    // Resolving the provider here, rather than in the constructor, defers DataSource creation
    // until a repository is requested.
    return newInstance(dataSourceProvider.get());
  }

  public static RepositoryImpl_Factory create(Provider<DataSource> dataSourceProvider) {
    return new RepositoryImpl_Factory(dataSourceProvider);
  }

  public static RepositoryImpl newInstance(DataSource dataSource) {
    return new RepositoryImpl(dataSource);
  }
}
