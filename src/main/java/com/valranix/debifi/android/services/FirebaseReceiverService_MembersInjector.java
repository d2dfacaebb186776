/*
 * Fills the two injected fields of a FirebaseReceiverService that was not built through
 * constructor injection. Each injectMembers call pulls one value from each provider, the push
 * notification use case first and the saved data repository second, and assigns them straight into
 * the instance's fields. Those fields must therefore be reachable from this package. The static
 * inject methods let other generated code set one field at a time without going through the
 * providers.
 */
package com.valranix.debifi.android.services;

import com.valranix.debifi.android.repository.SavedDataRepository;
import com.valranix.debifi.android.usecase.PushNotificationUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseReceiverService_MembersInjector implements MembersInjector<FirebaseReceiverService> {
  private final Provider<PushNotificationUseCase> pushNotificationUseCaseProvider;

  private final Provider<SavedDataRepository> savedDataRepositoryProvider;

  public FirebaseReceiverService_MembersInjector(
      Provider<PushNotificationUseCase> pushNotificationUseCaseProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    this.pushNotificationUseCaseProvider = pushNotificationUseCaseProvider;
    this.savedDataRepositoryProvider = savedDataRepositoryProvider;
  }

  public static MembersInjector<FirebaseReceiverService> create(
      Provider<PushNotificationUseCase> pushNotificationUseCaseProvider,
      Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new FirebaseReceiverService_MembersInjector(pushNotificationUseCaseProvider, savedDataRepositoryProvider);
  }

  // Wraps each javax.inject provider as a Dagger provider so that both overloads yield an
  // equivalent injector.
  public static MembersInjector<FirebaseReceiverService> create(
      javax.inject.Provider<PushNotificationUseCase> pushNotificationUseCaseProvider,
      javax.inject.Provider<SavedDataRepository> savedDataRepositoryProvider) {
    return new FirebaseReceiverService_MembersInjector(Providers.asDaggerProvider(pushNotificationUseCaseProvider), Providers.asDaggerProvider(savedDataRepositoryProvider));
  }

  @Override
  public void injectMembers(FirebaseReceiverService instance) {
    // The providers are queried on every injectMembers call, not at construction, so injecting the
    // same service twice may assign different objects, depending on how each binding is scoped.
    injectPushNotificationUseCase(instance, pushNotificationUseCaseProvider.get());
    injectSavedDataRepository(instance, savedDataRepositoryProvider.get());
  }

  public static void injectPushNotificationUseCase(FirebaseReceiverService instance,
      PushNotificationUseCase pushNotificationUseCase) {
    instance.pushNotificationUseCase = pushNotificationUseCase;
  }

  public static void injectSavedDataRepository(FirebaseReceiverService instance,
      SavedDataRepository savedDataRepository) {
    instance.savedDataRepository = savedDataRepository;
  }
}
