/*
 * Builds WebViewViewModel instances for Dagger from a WebsocketManager and a
 * StackNotificationUseCase. The factory stores one Provider per dependency, and get() asks each
 * provider for a value at call time. It passes both values to newInstance, which invokes the
 * constructor, so each get() returns a new view model. create() wires a factory from providers,
 * and newInstance serves callers that already hold the dependencies.
 */
package com.dralevel.tomtommultibrand.ui.screens.webview;

import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;
import com.dralevel.tomtommultibrand.websocket.WebsocketManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  private final Provider<WebsocketManager> websocketManagerProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  public WebViewViewModel_Factory(Provider<WebsocketManager> websocketManagerProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.websocketManagerProvider = websocketManagerProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public WebViewViewModel get() {
    // The argument order must match the constructor: the websocket manager comes first and the
    // notification use case second.
    return newInstance(websocketManagerProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static WebViewViewModel_Factory create(
      Provider<WebsocketManager> websocketManagerProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new WebViewViewModel_Factory(websocketManagerProvider, stackNotificationUseCaseProvider);
  }

  public static WebViewViewModel newInstance(WebsocketManager websocketManager,
      StackNotificationUseCase stackNotificationUseCase) {
    return new WebViewViewModel(websocketManager, stackNotificationUseCase);
  }
}
