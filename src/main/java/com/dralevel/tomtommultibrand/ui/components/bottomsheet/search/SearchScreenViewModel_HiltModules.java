/*
 * Registers SearchScreenViewModel in two class-keyed Dagger maps under the same lazy key:
 * BindsModule maps it to its ViewModel instance, and KeyModule maps it to true.
 */
package com.dralevel.tomtommultibrand.ui.components.bottomsheet.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchScreenViewModel_HiltModules {
  private SearchScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchScreenViewModel.class)
    public abstract ViewModel binds(SearchScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
