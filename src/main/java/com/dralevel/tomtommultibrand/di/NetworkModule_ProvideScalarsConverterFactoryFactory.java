/*
 * Supplies a ScalarsConverterFactory for Dagger by calling provideScalarsConverterFactory on the
 * stored NetworkModule. It takes no other inputs, and get asks the module afresh on every call.
 */
package com.dralevel.tomtommultibrand.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class NetworkModule_ProvideScalarsConverterFactoryFactory implements Factory<ScalarsConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideScalarsConverterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ScalarsConverterFactory get() {
    return provideScalarsConverterFactory(module);
  }

  public static NetworkModule_ProvideScalarsConverterFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideScalarsConverterFactoryFactory(module);
  }

  /**
   * Throws when the module returns null, rather than passing null on to consumers.
   */
  public static ScalarsConverterFactory provideScalarsConverterFactory(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScalarsConverterFactory());
  }
}
