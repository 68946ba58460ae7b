/*
 * Declares two Dagger modules keyed by GarageViewModel through LazyClassKey. One maps the class to
 * the view model as a ViewModel, and the other maps the same key to true.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile.garage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GarageViewModel_HiltModules {
  private GarageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GarageViewModel.class)
    public abstract ViewModel binds(GarageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GarageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
