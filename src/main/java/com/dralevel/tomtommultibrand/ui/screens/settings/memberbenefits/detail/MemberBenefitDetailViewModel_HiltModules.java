/*
 * Registers MemberBenefitDetailViewModel in two Dagger map multibindings under the same lazy class
 * key. BindsModule maps the key to the view model, typed as ViewModel. KeyModule maps the same key
 * to true, marking the class as present.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MemberBenefitDetailViewModel_HiltModules {
  private MemberBenefitDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body because Dagger treats it as an alias from the concrete view model to the
     * ViewModel map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MemberBenefitDetailViewModel.class)
    public abstract ViewModel binds(MemberBenefitDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MemberBenefitDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
