/*
 * Builds GroupDriveAlertViewModel instances by reading a Repository and a WebsocketManager from
 * their providers on each get() and passing them to newInstance, which calls the view model
 * constructor; create() wraps the two providers without resolving them.
 */
package com.dralevel.tomtommultibrand.ui.screens.navigation.groupdrive;

import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.websocket.WebsocketManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDriveAlertViewModel_Factory implements Factory<GroupDriveAlertViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<WebsocketManager> websocketManagerProvider;

  public GroupDriveAlertViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<WebsocketManager> websocketManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.websocketManagerProvider = websocketManagerProvider;
  }

  /**
   * Each call resolves both providers again, in constructor order, so the argument order here must
   * match the view model constructor and newInstance.
   */
  @Override
  public GroupDriveAlertViewModel get() {
    return newInstance(repositoryProvider.get(), websocketManagerProvider.get());
  }

  public static GroupDriveAlertViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<WebsocketManager> websocketManagerProvider) {
    return new GroupDriveAlertViewModel_Factory(repositoryProvider, websocketManagerProvider);
  }

  public static GroupDriveAlertViewModel newInstance(Repository repository,
      WebsocketManager websocketManager) {
    return new GroupDriveAlertViewModel(repository, websocketManager);
  }
}
