/*
 * Creates NotificationsViewModel instances from four dependencies: notification, saved-data and
 * contract repositories plus a Context. The factory stores only providers, so each get() resolves
 * all four anew and calls newInstance with them, yielding a distinct view model per call. Callers
 * holding javax.inject providers use the first create overload, which adapts each one with
 * Providers.asDaggerProvider; the second passes Dagger providers straight to the constructor.
 */
package com.valranix.debifi.android.ui.notifications;

import android.content.Context;

import com.valranix.debifi.android.feature.contract.data.ContractRepository;
import com.valranix.debifi.android.feature.notification.NotificationRepository;
import com.valranix.debifi.android.repository.SavedDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<NotificationRepository> notificationsRepositoryProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  private final Provider<ContractRepository> contractRepositoryProvider;

  /**
   * Supplies the Context passed last to the view model; which Context it yields is decided by its
   * binding, and this factory does not check it.
   */
  private final Provider<Context> appContextProvider;

  public NotificationsViewModel_Factory(
      Provider<NotificationRepository> notificationsRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
    this.contractRepositoryProvider = contractRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Providers are queried in parameter order: notifications, saved data, contract, then context;
    // if one throws, the later ones are not called and no view model is built.
    return newInstance(notificationsRepositoryProvider.get(), savedDataRepositoryProvider.get(), contractRepositoryProvider.get(), appContextProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      javax.inject.Provider<NotificationRepository> notificationsRepositoryProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider,
      javax.inject.Provider<ContractRepository> contractRepositoryProvider,
      javax.inject.Provider<Context> appContextProvider) {
    // Each wrapped provider keeps its own binding, so the result behaves the same as the second
    // overload given equivalent Dagger providers.
    return new NotificationsViewModel_Factory(Providers.asDaggerProvider(notificationsRepositoryProvider), Providers.asDaggerProvider(savedDataRepositoryProvider), Providers.asDaggerProvider(contractRepositoryProvider), Providers.asDaggerProvider(appContextProvider));
  }

  public static NotificationsViewModel_Factory create(
      Provider<NotificationRepository> notificationsRepositoryProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider,
      Provider<ContractRepository> contractRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new NotificationsViewModel_Factory(notificationsRepositoryProvider, savedDataRepositoryProvider, contractRepositoryProvider, appContextProvider);
  }

  public static NotificationsViewModel newInstance(NotificationRepository notificationsRepository,
      SavedDataRepository savedDataRepository, ContractRepository contractRepository,
      Context appContext) {
    // Static so that callers already holding all four dependencies can build the view model
    // directly, skipping providers entirely.
    return new NotificationsViewModel(notificationsRepository, savedDataRepository, contractRepository, appContext);
  }
}
