/*
 * Registers StartEnRouteViewModel with Dagger map multibindings under a lazy class key.
 * BindsModule puts the view model into a map of ViewModel bindings. KeyModule puts true into a
 * boolean map under the same key, marking the class as present.
 */
package com.dralevel.tomtommultibrand.ui.screens.routes.start;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StartEnRouteViewModel_HiltModules {
  /**
   * The private constructors keep the holder and its modules from being instantiated, since only
   * their annotations and static members are used.
   */
  private StartEnRouteViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StartEnRouteViewModel.class)
    public abstract ViewModel binds(StartEnRouteViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StartEnRouteViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
