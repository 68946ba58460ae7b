/*
 * Supplies the DispatcherProvider from ApplicationModule's shared INSTANCE through Dagger's
 * Factory interface. get delegates to the static provideDispatcherProvider, which throws if the
 * module returns null.
 */
package com.dralevel.tomtommultibrand.di;

import com.dralevel.tomtommultibrand.utils.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDispatcherProviderFactory implements Factory<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return provideDispatcherProvider();
  }

  public static ApplicationModule_ProvideDispatcherProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProvider provideDispatcherProvider() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideDispatcherProvider());
  }

  /**
   * Lazy holder: the factory has no state, so the first call to create builds one instance and
   * every call returns that same one.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvideDispatcherProviderFactory INSTANCE = new ApplicationModule_ProvideDispatcherProviderFactory();
  }
}
