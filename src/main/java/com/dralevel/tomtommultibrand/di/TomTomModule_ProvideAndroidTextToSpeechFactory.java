/*
 * Builds the TextToSpeech engine for Dagger from a TomTomModule and a Context provider. get reads
 * the context when called and passes it to the static provideAndroidTextToSpeech, which delegates
 * to the module and turns a null result into an exception.
 */
package com.dralevel.tomtommultibrand.di;

import android.content.Context;

import com.obsatro.sdk.tts.TextToSpeech;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TomTomModule_ProvideAndroidTextToSpeechFactory implements Factory<TextToSpeech> {
  private final TomTomModule module;

  private final Provider<Context> contextProvider;

  public TomTomModule_ProvideAndroidTextToSpeechFactory(TomTomModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TextToSpeech get() {
    return provideAndroidTextToSpeech(module, contextProvider.get());
  }

  public static TomTomModule_ProvideAndroidTextToSpeechFactory create(TomTomModule module,
      Provider<Context> contextProvider) {
    return new TomTomModule_ProvideAndroidTextToSpeechFactory(module, contextProvider);
  }

  /**
   * Can be called without a factory when a Context is already at hand. It still enforces the
   * non-null result.
   */
  public static TextToSpeech provideAndroidTextToSpeech(TomTomModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidTextToSpeech(context));
  }
}
