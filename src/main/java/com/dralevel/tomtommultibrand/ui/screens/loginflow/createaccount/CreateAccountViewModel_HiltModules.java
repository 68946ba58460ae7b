/*
 * Enters CreateAccountViewModel into Dagger map multibindings under a lazy class key. BindsModule
 * maps that key to the view model typed as ViewModel. KeyModule maps the same key to true, marking
 * the class as present.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.createaccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * This class aggregates Dagger modules.
 */
public final class CreateAccountViewModel_HiltModules {
  private CreateAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * An abstract Binds method only aliases the existing CreateAccountViewModel binding into the
     * map under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CreateAccountViewModel.class)
    public abstract ViewModel binds(CreateAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned value is a fixed true; the key alone carries the meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CreateAccountViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
