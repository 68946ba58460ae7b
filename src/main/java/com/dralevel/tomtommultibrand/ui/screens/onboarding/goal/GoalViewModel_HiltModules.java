/*
 * Registers GoalViewModel in two Dagger map multibindings under the same lazy class key.
 * BindsModule maps that key to the view model as a ViewModel, and KeyModule maps it to true.
 */
package com.dralevel.tomtommultibrand.ui.screens.onboarding.goal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GoalViewModel_HiltModules {
  private GoalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: the GoalViewModel binding itself becomes the ViewModel value under this
     * class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GoalViewModel.class)
    public abstract ViewModel binds(GoalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GoalViewModel.class)
    public static boolean provide() {
      // A constant, so the entry adds nothing beyond the presence of its key.
      return true;
    }
  }
}
