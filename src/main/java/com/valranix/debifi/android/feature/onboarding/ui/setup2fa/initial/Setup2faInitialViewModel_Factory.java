/*
 * Builds Setup2faInitialViewModel objects for Dagger from a single RequestTotpSecret provider.
 * get() pulls the use case from that provider and passes it through newInstance to the
 * constructor. The create overloads take either a javax.inject or a Dagger provider, and the javax
 * one is adapted before it is stored.
 */
package com.valranix.debifi.android.feature.onboarding.ui.setup2fa.initial;

import com.valranix.debifi.android.feature.onboarding.useCase.RequestTotpSecret;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class Setup2faInitialViewModel_Factory implements Factory<Setup2faInitialViewModel> {
  private final Provider<RequestTotpSecret> requestTotpSecretProvider;

  public Setup2faInitialViewModel_Factory(
      Provider<RequestTotpSecret> requestTotpSecretProvider) {
    this.requestTotpSecretProvider = requestTotpSecretProvider;
  }

  @Override
  public Setup2faInitialViewModel get() {
    // Each call builds a new view model. Whether the use case instance is shared depends on how
    // its provider is scoped.
    return newInstance(requestTotpSecretProvider.get());
  }

  public static Setup2faInitialViewModel_Factory create(
      javax.inject.Provider<RequestTotpSecret> requestTotpSecretProvider) {
    return new Setup2faInitialViewModel_Factory(Providers.asDaggerProvider(requestTotpSecretProvider));
  }

  public static Setup2faInitialViewModel_Factory create(
      Provider<RequestTotpSecret> requestTotpSecretProvider) {
    return new Setup2faInitialViewModel_Factory(requestTotpSecretProvider);
  }

  public static Setup2faInitialViewModel newInstance(RequestTotpSecret requestTotpSecret) {
    return new Setup2faInitialViewModel(requestTotpSecret);
  }
}
