/*
 * Supplies the NavigationTileStore for Dagger by passing a Context, resolved from its Provider on
 * each get, to the stored TomTomModule. The static provideNavigationTileStore performs the
 * delegation and throws if the module returns null.
 */
package com.dralevel.tomtommultibrand.di;

import android.content.Context;

import com.obsatro.sdk.datamanagement.navigationtile.NavigationTileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TomTomModule_ProvideNavigationTileStoreFactory implements Factory<NavigationTileStore> {
  private final TomTomModule module;

  private final Provider<Context> contextProvider;

  public TomTomModule_ProvideNavigationTileStoreFactory(TomTomModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationTileStore get() {
    // Each get reaches the module again. Sharing one tile store across callers relies on the
    // component's scoping, not on this class.
    return provideNavigationTileStore(module, contextProvider.get());
  }

  public static TomTomModule_ProvideNavigationTileStoreFactory create(TomTomModule module,
      Provider<Context> contextProvider) {
    return new TomTomModule_ProvideNavigationTileStoreFactory(module, contextProvider);
  }

  public static NavigationTileStore provideNavigationTileStore(TomTomModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationTileStore(context));
  }
}
