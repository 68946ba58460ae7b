/*
 * Lets Dagger build the OkHttpClient that Retrofit and the websocket managers share. Each call to
 * the module method creates a new builder and a new client. Only the @Singleton scope, which the
 * component keeps, makes one client for the whole app.
 */
package com.dralevel.tomtommultibrand.di;

import com.dralevel.tomtommultibrand.network.remote.interceptors.RequestInterceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() resolves a RequestInterceptor and asks the module for an OkHttpClient that uses it.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The interceptor reads the token from LoginManager when each request is sent. A client built
   * before login therefore still sends the token once one exists.
   */
  private final Provider<RequestInterceptor> requestInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, requestInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<RequestInterceptor> requestInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, requestInterceptorProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, RequestInterceptor requestInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(requestInterceptor));
  }
}
