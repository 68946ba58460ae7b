/*
 * Dagger factory that builds a FirebaseDebug through its no-argument constructor, so each get()
 * call yields a new object.
 */
package com.dralevel.tomtommultibrand.logging;

import dagger.internal.Factory;

public final class FirebaseDebug_Factory implements Factory<FirebaseDebug> {
  @Override
  public FirebaseDebug get() {
    return newInstance();
  }

  public static FirebaseDebug_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseDebug newInstance() {
    return new FirebaseDebug();
  }

  /**
   * Holder idiom: the single shared factory is built the first time create() loads this nested
   * class.
   */
  private static final class InstanceHolder {
    private static final FirebaseDebug_Factory INSTANCE = new FirebaseDebug_Factory();
  }
}
