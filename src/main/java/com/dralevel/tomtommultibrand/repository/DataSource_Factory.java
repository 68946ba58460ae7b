/*
 * Dagger factory that builds a DataSource around the Retrofit API interface; create() stores the
 * provider, and get() resolves it anew for each construction.
 */
package com.dralevel.tomtommultibrand.repository;

import com.dralevel.tomtommultibrand.network.remote.service.RetrofitApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSource_Factory implements Factory<DataSource> {
  private final Provider<RetrofitApi> retrofitApiProvider;

  public DataSource_Factory(Provider<RetrofitApi> retrofitApiProvider) {
    this.retrofitApiProvider = retrofitApiProvider;
  }

  @Override
  public DataSource get() {
    // Each call yields a new DataSource, while the RetrofitApi instance reused by them depends on
    // the provider.
    return newInstance(retrofitApiProvider.get());
  }

  public static DataSource_Factory create(Provider<RetrofitApi> retrofitApiProvider) {
    return new DataSource_Factory(retrofitApiProvider);
  }

  public static DataSource newInstance(RetrofitApi retrofitApi) {
    return new DataSource(retrofitApi);
  }
}
