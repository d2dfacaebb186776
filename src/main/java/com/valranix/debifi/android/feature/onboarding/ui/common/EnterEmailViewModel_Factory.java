/*
 * Builds EnterEmailViewModel instances for Dagger. The factory stores one provider of
 * RequestOtpForLogin, and each get() takes a dependency from that provider and hands it to
 * newInstance, which calls the constructor. The two create overloads differ only in the provider
 * type they accept, and the javax.inject form is wrapped into a Dagger provider first.
 */
package com.valranix.debifi.android.feature.onboarding.ui.common;

import com.valranix.debifi.android.feature.onboarding.useCase.RequestOtpForLogin;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EnterEmailViewModel_Factory implements Factory<EnterEmailViewModel> {
  private final Provider<RequestOtpForLogin> requestOtpForLoginProvider;

  public EnterEmailViewModel_Factory(Provider<RequestOtpForLogin> requestOtpForLoginProvider) {
    this.requestOtpForLoginProvider = requestOtpForLoginProvider;
  }

  @Override
  public EnterEmailViewModel get() {
    // Every call asks the provider again, so whether view models share a RequestOtpForLogin
    // depends on that provider's scope, not on this factory.
    return newInstance(requestOtpForLoginProvider.get());
  }

  public static EnterEmailViewModel_Factory create(
      javax.inject.Provider<RequestOtpForLogin> requestOtpForLoginProvider) {
    // The javax.inject provider is adapted with Providers.asDaggerProvider because the constructor
    // only takes the Dagger Provider type.
    return new EnterEmailViewModel_Factory(Providers.asDaggerProvider(requestOtpForLoginProvider));
  }

  public static EnterEmailViewModel_Factory create(
      Provider<RequestOtpForLogin> requestOtpForLoginProvider) {
    return new EnterEmailViewModel_Factory(requestOtpForLoginProvider);
  }

  public static EnterEmailViewModel newInstance(RequestOtpForLogin requestOtpForLogin) {
    return new EnterEmailViewModel(requestOtpForLogin);
  }
}
