/*
 * Builds SyncNotificationsUseCase instances from six dependencies: a contract JSON decoder, two
 * separate contract repository types (ContractRepository from the contract feature and
 * ContractsRepository from the repository package), the notification repository, the saved-data
 * repository and the PushNotificationUseCase. Each dependency is kept as a provider. get() takes a
 * value from all six and forwards them to newInstance, which calls the constructor. The two create
 * overloads differ only in accepting Dagger or javax.inject providers, and the latter are wrapped
 * one by one before construction.
 */
package com.valranix.debifi.android.usecase;

import com.valranix.debifi.android.feature.contract.data.ContractRepository;
import com.valranix.debifi.android.feature.contract.data.mapper.ContractJsonDecoder;
import com.valranix.debifi.android.feature.notification.NotificationRepository;
import com.valranix.debifi.android.repository.ContractsRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * There is one final provider field for each constructor dependency, set once here and never
 * reassigned.
 */
public final class SyncNotificationsUseCase_Factory implements Factory<SyncNotificationsUseCase> {
  private final Provider<ContractJsonDecoder> contractJsonDecoderProvider;

  private final Provider<ContractRepository> contractRepositoryProvider;

  private final Provider<ContractsRepository> contractsRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<PushNotificationUseCase> pushNotificationUseCaseProvider;

  /**
   * Positional order matters, and it is the same in this constructor, both create overloads, get()
   * and newInstance. ContractRepository and ContractsRepository differ by one letter but are
   * separate types, so mixing them up shows up as a type error rather than a silent swap.
   */
  public SyncNotificationsUseCase_Factory(Provider<ContractJsonDecoder> contractJsonDecoderProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<PushNotificationUseCase> pushNotificationUseCaseProvider) {
    this.contractJsonDecoderProvider = contractJsonDecoderProvider;
    this.contractRepositoryProvider = contractRepositoryProvider;
    this.contractsRepositoryProvider = contractsRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.pushNotificationUseCaseProvider = pushNotificationUseCaseProvider;
  }

  @Override
  public SyncNotificationsUseCase get() {
    // The providers are called left to right on every call and nothing is cached. Each returned
    // use case therefore receives whatever instances the bindings supply at that moment, whether
    // new or shared.
    return newInstance(contractJsonDecoderProvider.get(), contractRepositoryProvider.get(), contractsRepositoryProvider.get(), notificationRepositoryProvider.get(), savedDataRepositoryProvider.get(), pushNotificationUseCaseProvider.get());
  }

  public static SyncNotificationsUseCase_Factory create(
      Provider<ContractJsonDecoder> contractJsonDecoderProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<ContractsRepository> contractsRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<PushNotificationUseCase> pushNotificationUseCaseProvider) {
    // Stores the Dagger providers as given, without wrapping or checking them.
    return new SyncNotificationsUseCase_Factory(contractJsonDecoderProvider, contractRepositoryProvider, contractsRepositoryProvider, notificationRepositoryProvider, savedDataRepositoryProvider, pushNotificationUseCaseProvider);
  }

  public static SyncNotificationsUseCase_Factory create(
      javax.inject.Provider<ContractJsonDecoder> contractJsonDecoderProvider,
      javax.inject.Provider<ContractRepository> contractRepositoryProvider,
      javax.inject.Provider<ContractsRepository> contractsRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<PushNotificationUseCase> pushNotificationUseCaseProvider) {
    // Each of the six javax.inject providers is adapted separately with
    // Providers.asDaggerProvider, then passed on in the same positional order.
    return new SyncNotificationsUseCase_Factory(Providers.asDaggerProvider(contractJsonDecoderProvider), Providers.asDaggerProvider(contractRepositoryProvider), Providers.asDaggerProvider(contractsRepositoryProvider), Providers.asDaggerProvider(notificationRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(pushNotificationUseCaseProvider));
  }

  public static SyncNotificationsUseCase newInstance(ContractJsonDecoder contractJsonDecoder,
      ContractRepository contractRepository, ContractsRepository contractsRepository,
      NotificationRepository notificationRepository, SavedDataRepository savedDataRepository,
      PushNotificationUseCase pushNotificationUseCase) {
    // This is the construction path used by get(). Callers that already hold all six instances can
    // call it directly without providers.
    return new SyncNotificationsUseCase(contractJsonDecoder, contractRepository, contractsRepository, notificationRepository, savedDataRepository, pushNotificationUseCase);
  }
}
