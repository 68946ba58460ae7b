/*
 * Exposes the web socket URL string from a NetworkModule as a Dagger Factory with no dependencies.
 * get asks the module on each call, and a null URL raises an exception instead of being injected.
 */
package com.dralevel.tomtommultibrand.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideWebSocketUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideWebSocketUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideWebSocketUrl(module);
  }

  public static NetworkModule_ProvideWebSocketUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvideWebSocketUrlFactory(module);
  }

  public static String provideWebSocketUrl(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebSocketUrl());
  }
}
