/*
 * Registers AllDrivesViewModel with Dagger under a LazyClassKey in two maps: BindsModule maps it
 * as a ViewModel, and KeyModule maps the same key to true.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AllDrivesViewModel_HiltModules {
  private AllDrivesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AllDrivesViewModel.class)
    public abstract ViewModel binds(AllDrivesViewModel allDrivesViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AllDrivesViewModel.class)
    public static boolean provide() {
      // true only marks the key as present; the value carries no other data.
      return true;
    }
  }
}
