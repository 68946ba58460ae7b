/*
 * Places ForgotPasswordViewModel in Dagger map multibindings keyed lazily by its class.
 * BindsModule maps the key to the view model typed as ViewModel. KeyModule maps the same key to
 * true, so both maps share one key.
 */
package com.dralevel.tomtommultibrand.ui.screens.loginflow.forgot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * This class aggregates Dagger modules.
 */
public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Aliases the existing ForgotPasswordViewModel binding into the ViewModel map without new
     * construction code.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ForgotPasswordViewModel.class)
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always yields true; only the class key distinguishes this entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ForgotPasswordViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
