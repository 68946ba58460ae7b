/*
 * Registers DriveSummaryViewModel with Dagger under a LazyClassKey in two maps: BindsModule maps
 * it as a ViewModel, and KeyModule maps the same key to true.
 */
package com.dralevel.tomtommultibrand.ui.screens.drives;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DriveSummaryViewModel_HiltModules {
  private DriveSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DriveSummaryViewModel.class)
    public abstract ViewModel binds(DriveSummaryViewModel driveSummaryViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DriveSummaryViewModel.class)
    public static boolean provide() {
      // The constant true only records that the key exists; the value carries no other data.
      return true;
    }
  }
}
