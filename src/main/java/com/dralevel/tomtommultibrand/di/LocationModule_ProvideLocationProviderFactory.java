/*
 * Supplies LocationProvider to Dagger: get() first resolves a Context through its provider, then
 * passes it to the Kotlin object LocationModule, which wraps it in an AndroidLocationProvider.
 */
package com.dralevel.tomtommultibrand.di;

import android.content.Context;

import com.obsatro.sdk.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() resolves a Context and asks the module for a new LocationProvider. Nothing is cached
 * in this factory.
 */
public final class LocationModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final Provider<Context> contextProvider;

  public LocationModule_ProvideLocationProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationProvider get() {
    return provideLocationProvider(contextProvider.get());
  }

  public static LocationModule_ProvideLocationProviderFactory create(
      Provider<Context> contextProvider) {
    // create only wraps the given provider, and no Context is resolved until get() runs.
    return new LocationModule_ProvideLocationProviderFactory(contextProvider);
  }

  public static LocationProvider provideLocationProvider(Context context) {
    // LocationModule is a Kotlin object, reached through its INSTANCE field; a null return throws
    // here instead of being injected.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationProvider(context));
  }
}
