/*
 * Creates WebsocketManager instances from four injected dependencies: a LoginManager, a
 * LocationProvider, an OkHttpClient and the socket URL as a String. Each dependency is held as a
 * Provider and resolved only when get() runs. The values are then passed in constructor order to
 * newInstance, which builds the manager. create() is the static wiring entry point.
 */
package com.dralevel.tomtommultibrand.websocket;

import com.dralevel.tomtommultibrand.repository.LoginManager;
import com.obsatro.sdk.location.LocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A {@link Factory} for {@link WebsocketManager}.
 */
public final class WebsocketManager_Factory implements Factory<WebsocketManager> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The String binding that the component supplies decides which URL is used, and this factory
   * neither checks nor parses it.
   */
  private final Provider<String> socketUrlProvider;

  public WebsocketManager_Factory(Provider<LoginManager> loginManagerProvider,
      Provider<LocationProvider> locationProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> socketUrlProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.locationProvider = locationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.socketUrlProvider = socketUrlProvider;
  }

  @Override
  public WebsocketManager get() {
    // All four providers are queried on every call, so each get() builds a new WebsocketManager.
    return newInstance(loginManagerProvider.get(), locationProvider.get(), okHttpClientProvider.get(), socketUrlProvider.get());
  }

  public static WebsocketManager_Factory create(Provider<LoginManager> loginManagerProvider,
      Provider<LocationProvider> locationProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> socketUrlProvider) {
    return new WebsocketManager_Factory(loginManagerProvider, locationProvider, okHttpClientProvider, socketUrlProvider);
  }

  public static WebsocketManager newInstance(LoginManager loginManager,
      LocationProvider locationProvider, OkHttpClient okHttpClient, String socketUrl) {
    return new WebsocketManager(loginManager, locationProvider, okHttpClient, socketUrl);
  }
}
