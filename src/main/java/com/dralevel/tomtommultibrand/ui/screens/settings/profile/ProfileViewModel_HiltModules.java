/*
 * Registers ProfileViewModel in two Dagger map multibindings under one lazy class key. BindsModule
 * maps the key to the view model as a ViewModel. KeyModule maps it to true, marking the class as
 * present.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body because Dagger treats it as an alias from the concrete view model to the map
     * value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
