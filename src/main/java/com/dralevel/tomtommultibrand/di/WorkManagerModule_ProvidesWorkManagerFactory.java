/*
 * Supplies WorkManager to Dagger: get() resolves the Context, then passes it with the
 * WorkManagerModule instance to the static providesWorkManager, where the module calls
 * WorkManager.getInstance.
 */
package com.dralevel.tomtommultibrand.di;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() resolves a Context and asks the module for the WorkManager. Nothing is cached in this
 * factory.
 */
public final class WorkManagerModule_ProvidesWorkManagerFactory implements Factory<WorkManager> {
  private final WorkManagerModule module;

  private final Provider<Context> contextProvider;

  public WorkManagerModule_ProvidesWorkManagerFactory(WorkManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // The Context is resolved before the module is called, so a failing Context provider stops the
    // lookup before WorkManager is reached.
    return providesWorkManager(module, contextProvider.get());
  }

  public static WorkManagerModule_ProvidesWorkManagerFactory create(WorkManagerModule module,
      Provider<Context> contextProvider) {
    return new WorkManagerModule_ProvidesWorkManagerFactory(module, contextProvider);
  }

  public static WorkManager providesWorkManager(WorkManagerModule instance, Context context) {
    // A null from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesWorkManager(context));
  }
}
