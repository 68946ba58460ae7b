/*
 * Dagger factory for LocalRepositoryImpl, which needs an Android Context and a Gson instance. Both
 * providers are stored when create() or the constructor runs, and get() resolves them fresh on
 * every call before passing them to newInstance().
 */
package com.dralevel.tomtommultibrand.repository;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRepositoryImpl_Factory implements Factory<LocalRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public LocalRepositoryImpl_Factory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocalRepositoryImpl get() {
    // Context is resolved before Gson, matching the constructor's parameter order; swapping the
    // arguments would fail to compile.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static LocalRepositoryImpl_Factory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new LocalRepositoryImpl_Factory(contextProvider, gsonProvider);
  }

  public static LocalRepositoryImpl newInstance(Context context, Gson gson) {
    return new LocalRepositoryImpl(context, gson);
  }
}
