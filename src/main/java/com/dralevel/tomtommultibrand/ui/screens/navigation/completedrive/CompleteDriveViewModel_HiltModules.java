/*
 * Registers CompleteDriveViewModel in two Dagger map bindings that share one lazy class key:
 * BindsModule maps the key to the view model itself, exposed as a ViewModel, and KeyModule maps
 * the same key to the constant true.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.completedrive;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CompleteDriveViewModel_HiltModules {
  private CompleteDriveViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CompleteDriveViewModel.class)
    public abstract ViewModel binds(CompleteDriveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CompleteDriveViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
