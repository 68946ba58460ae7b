/*
 * Fills MyApplication's workerFactory when Hilt injects the application. injectMembers takes a
 * HiltWorkerFactory from the provider and passes it to the static injectWorkerFactory, which
 * writes the field. Injection has to come before workManagerConfiguration is read, because that
 * getter reads the lateinit workerFactory and throws while it is unset.
 */
package com.dralevel.tomtommultibrand;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets MyApplication's injected field; the provider is asked again on every injectMembers call.
 */
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public MyApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new MyApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  @InjectedFieldSignature("com.dralevel.tomtommultibrand.MyApplication.workerFactory")
  public static void injectWorkerFactory(MyApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
