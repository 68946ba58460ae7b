/*
 * Builds a LoginManager for Dagger from a ManagersModule instance and a FirebaseAuth reached
 * through a Provider. get fetches the auth object on each call and passes both to the static
 * providesLoginManager, which rejects a null result from the module.
 */
package com.dralevel.tomtommultibrand.di;

import com.google.firebase.auth.FirebaseAuth;
import com.dralevel.tomtommultibrand.repository.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagersModule_ProvidesLoginManagerFactory implements Factory<LoginManager> {
  private final ManagersModule module;

  private final Provider<FirebaseAuth> authProvider;

  public ManagersModule_ProvidesLoginManagerFactory(ManagersModule module,
      Provider<FirebaseAuth> authProvider) {
    this.module = module;
    this.authProvider = authProvider;
  }

  @Override
  public LoginManager get() {
    // The FirebaseAuth provider is read at get time, not in the constructor, so no auth object is
    // requested until a LoginManager is.
    return providesLoginManager(module, authProvider.get());
  }

  public static ManagersModule_ProvidesLoginManagerFactory create(ManagersModule module,
      Provider<FirebaseAuth> authProvider) {
    return new ManagersModule_ProvidesLoginManagerFactory(module, authProvider);
  }

  public static LoginManager providesLoginManager(ManagersModule instance, FirebaseAuth auth) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoginManager(auth));
  }
}
