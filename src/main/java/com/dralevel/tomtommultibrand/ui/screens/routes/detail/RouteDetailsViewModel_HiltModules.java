/*
 * Registers RouteDetailsViewModel in Dagger's multibinding maps under a lazy class key.
 * BindsModule puts the view model into a map of ViewModel values, and KeyModule puts true into a
 * Boolean map under that same key.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RouteDetailsViewModel_HiltModules {
  private RouteDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RouteDetailsViewModel.class)
    public abstract ViewModel binds(RouteDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RouteDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
