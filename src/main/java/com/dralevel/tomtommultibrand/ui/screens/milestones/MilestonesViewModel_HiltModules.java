/*
 * Registers MilestonesViewModel in two Dagger map multibindings keyed by class. KeyModule adds a
 * constant true entry marking the class as present. BindsModule maps the same key to the
 * MilestonesViewModel, exposed as a ViewModel.
 */
package com.dralevel.tomtommultibrand.ui.screens.milestones;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MilestonesViewModel_HiltModules {
  private MilestonesViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value never changes, so only the presence of the key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MilestonesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MilestonesViewModel.class)
    public abstract ViewModel binds(MilestonesViewModel vm);
  }
}
