/*
 * Registers DriveReviewViewModal in two Dagger map multibindings keyed by class. KeyModule adds a
 * constant true entry marking the class as present. BindsModule maps the same key to the
 * DriveReviewViewModal, exposed as a ViewModel.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DriveReviewViewModal_HiltModules {
  private DriveReviewViewModal_HiltModules() {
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
    @LazyClassKey(DriveReviewViewModal.class)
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
    @LazyClassKey(DriveReviewViewModal.class)
    public abstract ViewModel binds(DriveReviewViewModal vm);
  }
}
