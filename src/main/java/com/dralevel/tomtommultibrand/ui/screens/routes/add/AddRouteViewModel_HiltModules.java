/*
 * Registers AddRouteViewModel in Dagger's multibinding maps under a lazy class key. BindsModule
 * puts the view model into a map of ViewModel values, and KeyModule puts true into a Boolean map
 * under that same key.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.add;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddRouteViewModel_HiltModules {
  private AddRouteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddRouteViewModel.class)
    public abstract ViewModel binds(AddRouteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddRouteViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
