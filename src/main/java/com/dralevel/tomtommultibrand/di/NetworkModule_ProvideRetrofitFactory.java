/*
 * Assembles the Retrofit client for Dagger from a NetworkModule and four Providers: the base URL
 * string, the Gson and scalars converter factories, and the OkHttpClient. The constructor and
 * create only store these. get pulls one value from each Provider and hands them to the static
 * provideRetrofit, which delegates to the module and throws if it returns null.
 */
package com.dralevel.tomtommultibrand.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<String> baseUrlProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.scalarsConverterFactoryProvider = scalarsConverterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are read in argument order each time get runs. Nothing is cached here, so every
    // call asks the module again unless the component's scoping reuses the result.
    return provideRetrofit(module, baseUrlProvider.get(), gsonConverterFactoryProvider.get(), scalarsConverterFactoryProvider.get(), clientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<String> baseUrlProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, baseUrlProvider, gsonConverterFactoryProvider, scalarsConverterFactoryProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance, String baseUrl,
      GsonConverterFactory gsonConverterFactory,
      ScalarsConverterFactory scalarsConverterFactory, OkHttpClient client) {
    // The static form lets callers pass ready values without Providers. checkNotNullFromProvides
    // turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(baseUrl, gsonConverterFactory, scalarsConverterFactory, client));
  }
}
