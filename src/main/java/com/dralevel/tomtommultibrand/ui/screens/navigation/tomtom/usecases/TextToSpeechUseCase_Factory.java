/*
 * Supplies TextToSpeechUseCase objects to Dagger. It keeps a Provider of TextToSpeech, resolves it
 * on each get(), and hands the result to newInstance, which runs the constructor.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.tomtom.usecases;

import com.obsatro.sdk.tts.TextToSpeech;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextToSpeechUseCase_Factory implements Factory<TextToSpeechUseCase> {
  private final Provider<TextToSpeech> textToSpeechProvider;

  public TextToSpeechUseCase_Factory(Provider<TextToSpeech> textToSpeechProvider) {
    this.textToSpeechProvider = textToSpeechProvider;
  }

  @Override
  public TextToSpeechUseCase get() {
    // Each call builds a new use case. Whether the TextToSpeech inside it is shared depends only
    // on how that provider is scoped.
    return newInstance(textToSpeechProvider.get());
  }

  public static TextToSpeechUseCase_Factory create(Provider<TextToSpeech> textToSpeechProvider) {
    return new TextToSpeechUseCase_Factory(textToSpeechProvider);
  }

  public static TextToSpeechUseCase newInstance(TextToSpeech textToSpeech) {
    return new TextToSpeechUseCase(textToSpeech);
  }
}
