/*
 * Creates the RoutePlanner for Dagger from a TomTomModule and a Context provider. get resolves the
 * context at call time and passes it through the static provideRoutePlanner, which rejects a null
 * from the module.
 */
package com.dralevel.tomtommultibrand.di;

import android.content.Context;

import com.obsatro.sdk.routing.RoutePlanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TomTomModule_ProvideRoutePlannerFactory implements Factory<RoutePlanner> {
  private final TomTomModule module;

  private final Provider<Context> contextProvider;

  public TomTomModule_ProvideRoutePlannerFactory(TomTomModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoutePlanner get() {
    // No planner is kept between calls, so each get yields whatever the module returns for a
    // freshly read context.
    return provideRoutePlanner(module, contextProvider.get());
  }

  public static TomTomModule_ProvideRoutePlannerFactory create(TomTomModule module,
      Provider<Context> contextProvider) {
    return new TomTomModule_ProvideRoutePlannerFactory(module, contextProvider);
  }

  public static RoutePlanner provideRoutePlanner(TomTomModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRoutePlanner(context));
  }
}
