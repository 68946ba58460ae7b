/*
 * Supplies FirebaseAuth to Dagger by handing off to the module instance given at construction;
 * get() and the static provideFirebaseAuth take the same path.
 */
package com.dralevel.tomtommultibrand.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for the FirebaseAuth again. No instance is kept here.
 */
public final class FirebaseModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseAuthFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth(module);
  }

  public static FirebaseModule_ProvideFirebaseAuthFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseAuthFactory(module);
  }

  public static FirebaseAuth provideFirebaseAuth(FirebaseModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so a null FirebaseAuth fails at
    // this call instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAuth());
  }
}
