/*
 * Builds MemberBenefitDetailViewModel instances for Dagger from three providers: a Repository, a
 * LocalRepository and a StackNotificationUseCase. create wraps the providers in a factory. Each
 * get call pulls one value from every provider and hands them to newInstance, which calls the view
 * model constructor. A new view model results on each get, while whether the dependencies are
 * shared depends on how each provider is scoped.
 */
package com.dralevel.tomtommultibrand.ui.screens.settings.memberbenefits.detail;

import com.dralevel.tomtommultibrand.repository.LocalRepository;
import com.dralevel.tomtommultibrand.repository.Repository;
import com.dralevel.tomtommultibrand.ui.components.notifications.StackNotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberBenefitDetailViewModel_Factory implements Factory<MemberBenefitDetailViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<LocalRepository> localRepositoryProvider;

  private final Provider<StackNotificationUseCase> stackNotificationUseCaseProvider;

  /**
   * The providers are only stored here and are not called until get runs, so building the factory
   * resolves no dependency.
   */
  public MemberBenefitDetailViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.stackNotificationUseCaseProvider = stackNotificationUseCaseProvider;
  }

  @Override
  public MemberBenefitDetailViewModel get() {
    // Java evaluates arguments left to right, so the repository is requested first, then the local
    // repository, then the notification use case.
    return newInstance(repositoryProvider.get(), localRepositoryProvider.get(), stackNotificationUseCaseProvider.get());
  }

  public static MemberBenefitDetailViewModel_Factory create(
      Provider<Repository> repositoryProvider, Provider<LocalRepository> localRepositoryProvider,
      Provider<StackNotificationUseCase> stackNotificationUseCaseProvider) {
    return new MemberBenefitDetailViewModel_Factory(repositoryProvider, localRepositoryProvider, stackNotificationUseCaseProvider);
  }

  /**
   * Lets a caller that already holds all three dependencies build the view model without going
   * through providers.
   */
  public static MemberBenefitDetailViewModel newInstance(Repository repository,
      LocalRepository localRepository, StackNotificationUseCase stackNotificationUseCase) {
    return new MemberBenefitDetailViewModel(repository, localRepository, stackNotificationUseCase);
  }
}
