/*
 * Contributes VehicleDetailViewModel to two Dagger multibound maps using a lazy class key.
 * BindsModule maps the key to the view model typed as ViewModel, and KeyModule maps that same key
 * to true.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.garage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VehicleDetailViewModel_HiltModules {
  private VehicleDetailViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(VehicleDetailViewModel.class)
    public abstract ViewModel binds(VehicleDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(VehicleDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
