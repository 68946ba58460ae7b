/*
 * Creates the LocalRepository for Dagger from a RepositoryModule plus an Android Context and a
 * Gson instance, each reached through a Provider. The constructor and create only store the three
 * inputs. get resolves the context, then the Gson, and passes both to the static
 * providesLocalRepository, which delegates to the module and rejects a null.
 */
package com.dralevel.tomtommultibrand.di;

import android.content.Context;

import com.google.gson.Gson;
import com.dralevel.tomtommultibrand.repository.LocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesLocalRepositoryFactory implements Factory<LocalRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public RepositoryModule_ProvidesLocalRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalRepository get() {
    // Both providers are consulted on each get, and nothing is held between calls, so a second
    // call hands the module freshly resolved inputs.
    return providesLocalRepository(module, contextProvider.get(), gsonProvider.get());
  }

  public static RepositoryModule_ProvidesLocalRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new RepositoryModule_ProvidesLocalRepositoryFactory(module, contextProvider, gsonProvider);
  }

  public static LocalRepository providesLocalRepository(RepositoryModule instance, Context context,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesLocalRepository(context, gson));
  }
}
