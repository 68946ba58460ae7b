/*
 * Declares two Dagger modules that both use PublicProfileViewModel.class as a LazyClassKey.
 * BindsModule puts the view model into a map of ViewModel, and KeyModule puts a boolean into a map
 * under the same key.
 */
package com.dralevel.tomtommultibrand.ui.screens.publicprofile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PublicProfileViewModel_HiltModules {
  private PublicProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PublicProfileViewModel.class)
    public abstract ViewModel binds(PublicProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PublicProfileViewModel.class)
    public static boolean provide() {
      // The value is a constant, so this entry is always true.
      return true;
    }
  }
}
