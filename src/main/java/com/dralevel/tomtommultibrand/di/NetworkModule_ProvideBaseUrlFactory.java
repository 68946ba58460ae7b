/*
 * Supplies the backend base URL string, which the module reads from BuildConfig.SERVER_URL, to
 * Dagger through get() or the static provideBaseUrl.
 */
package com.dralevel.tomtommultibrand.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the backend's base URL from the module on every get().
 */
public final class NetworkModule_ProvideBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static NetworkModule_ProvideBaseUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvideBaseUrlFactory(module);
  }

  public static String provideBaseUrl(NetworkModule instance) {
    // A null from the module throws here rather than reaching Retrofit's builder.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
  }
}
