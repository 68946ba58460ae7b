/*
 * Produces the RetrofitApi service for Dagger. get takes a Retrofit from its Provider and passes
 * it, with the stored NetworkModule, to the static provideServiceApi, which delegates to the
 * module and refuses a null result.
 */
package com.dralevel.tomtommultibrand.di;

import com.dralevel.tomtommultibrand.network.remote.service.RetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideServiceApiFactory implements Factory<RetrofitApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideServiceApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitApi get() {
    // The Retrofit is fetched only when the service is requested, so building this factory does
    // not build the Retrofit client or anything it depends on.
    return provideServiceApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideServiceApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideServiceApiFactory(module, retrofitProvider);
  }

  public static RetrofitApi provideServiceApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceApi(retrofit));
  }
}
