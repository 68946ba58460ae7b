/*
 * Dagger factory that builds a LoginManager around a FirebaseAuth instance taken from the stored
 * provider. Every get() call creates a new manager.
 */
package com.dralevel.tomtommultibrand.repository;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginManager_Factory implements Factory<LoginManager> {
  private final Provider<FirebaseAuth> authProvider;

  public LoginManager_Factory(Provider<FirebaseAuth> authProvider) {
    this.authProvider = authProvider;
  }

  @Override
  public LoginManager get() {
    // The FirebaseAuth instance is fetched on each call; its provider decides whether that
    // instance is shared.
    return newInstance(authProvider.get());
  }

  public static LoginManager_Factory create(Provider<FirebaseAuth> authProvider) {
    return new LoginManager_Factory(authProvider);
  }

  public static LoginManager newInstance(FirebaseAuth auth) {
    return new LoginManager(auth);
  }
}
