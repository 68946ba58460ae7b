/*
 * Registers RoutesViewModel in Dagger's multibinding maps under a lazy class key. BindsModule puts
 * the view model into a map of ViewModel values, and KeyModule puts true into a Boolean map under
 * that same key.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoutesViewModel_HiltModules {
  private RoutesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoutesViewModel.class)
    public abstract ViewModel binds(RoutesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RoutesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
