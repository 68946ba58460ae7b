/*
 * Hilt calls injectMembers when MainActivity is injected. It takes a WorkManager from the provider
 * and hands it to the static injectWorkManager, which writes the activity's field. Because that
 * helper is static, it can set the field without an instance of this class.
 */
package com.dralevel.tomtommultibrand;

import androidx.work.WorkManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets MainActivity's injected field; the provider is asked again on every injectMembers call.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * WorkManagerModule binds WorkManager as a singleton, so every get() here yields the same
   * instance.
   */
  private final Provider<WorkManager> workManagerProvider;

  public MainActivity_MembersInjector(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<WorkManager> workManagerProvider) {
    return new MainActivity_MembersInjector(workManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectWorkManager(instance, workManagerProvider.get());
  }

  @InjectedFieldSignature("com.dralevel.tomtommultibrand.MainActivity.workManager")
  public static void injectWorkManager(MainActivity instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
