/*
 * Declares two Dagger modules that both use InterestsViewModel.class as a LazyClassKey.
 * BindsModule puts the view model into a map of ViewModel, and KeyModule puts a boolean into a map
 * under the same key.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.interests;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InterestsViewModel_HiltModules {
  private InterestsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InterestsViewModel.class)
    public abstract ViewModel binds(InterestsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InterestsViewModel.class)
    public static boolean provide() {
      // The value is a constant, so this entry is always true.
      return true;
    }
  }
}
