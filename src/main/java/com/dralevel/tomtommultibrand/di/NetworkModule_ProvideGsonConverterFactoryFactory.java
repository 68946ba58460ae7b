/*
 * Lets Dagger build the converter that NetworkModule's Retrofit uses to turn JSON bodies into
 * objects. The static create and provideGsonConverterFactory let the component use the binding
 * without keeping an instance of this factory. This factory does not keep its result; the module
 * method's @Singleton scope is held by the component.
 */
package com.dralevel.tomtommultibrand.di;

import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() resolves a Gson and asks the module for a GsonConverterFactory built on it.
 */
public final class NetworkModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  /**
   * The Gson binding is a singleton, so each get() receives the same Gson that the local
   * repository uses.
   */
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideGsonConverterFactoryFactory(NetworkModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return provideGsonConverterFactory(module, gsonProvider.get());
  }

  public static NetworkModule_ProvideGsonConverterFactoryFactory create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException.
   */
  public static GsonConverterFactory provideGsonConverterFactory(NetworkModule instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory(gson));
  }
}
