/*
 * Dagger factory that builds a RequestInterceptor around a LoginManager. The graph supplies the
 * LoginManager through a Provider passed to create(), and get() resolves it before each
 * construction.
 */
package com.dralevel.tomtommultibrand.network.remote.interceptors;

import com.dralevel.tomtommultibrand.repository.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
  private final Provider<LoginManager> loginManagerProvider;

  public RequestInterceptor_Factory(Provider<LoginManager> loginManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public RequestInterceptor get() {
    // The provider is asked again on every call, so whether interceptors share one LoginManager
    // depends on how LoginManager is scoped.
    return newInstance(loginManagerProvider.get());
  }

  public static RequestInterceptor_Factory create(Provider<LoginManager> loginManagerProvider) {
    return new RequestInterceptor_Factory(loginManagerProvider);
  }

  public static RequestInterceptor newInstance(LoginManager loginManager) {
    return new RequestInterceptor(loginManager);
  }
}
