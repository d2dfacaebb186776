/*
 * Builds PushNotificationUseCase instances from the application Context. The factory stores a
 * Context provider. get() takes a Context from it on every call and passes it to newInstance,
 * which calls the constructor.
 */
package com.valranix.debifi.android.usecase;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PushNotificationUseCase_Factory implements Factory<PushNotificationUseCase> {
  private final Provider<Context> appContextProvider;

  public PushNotificationUseCase_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PushNotificationUseCase get() {
    // No caching happens here, so each call returns a new use case.
    return newInstance(appContextProvider.get());
  }

  public static PushNotificationUseCase_Factory create(Provider<Context> appContextProvider) {
    return new PushNotificationUseCase_Factory(appContextProvider);
  }

  /**
   * This overload wraps a javax.inject provider so that both overloads store the same provider
   * type.
   */
  public static PushNotificationUseCase_Factory create(
      javax.inject.Provider<Context> appContextProvider) {
    return new PushNotificationUseCase_Factory(Providers.asDaggerProvider(appContextProvider));
  }

  public static PushNotificationUseCase newInstance(Context appContext) {
    return new PushNotificationUseCase(appContext);
  }
}
