/*
 * Builds LinkDoneViewModel instances for Dagger. The factory keeps one AuthRepository provider,
 * and get() takes a repository from it and passes it to newInstance, which calls the constructor.
 * The javax.inject create overload wraps its argument into a Dagger provider, while the other
 * overload passes its argument straight through.
 */
package com.valranix.debifi.android.feature.onboarding.ui.link.done;

import com.valranix.debifi.android.feature.onboarding.data.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LinkDoneViewModel_Factory implements Factory<LinkDoneViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public LinkDoneViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LinkDoneViewModel get() {
    // The provider is asked on each call, so repository sharing across view models follows that
    // provider's scope.
    return newInstance(authRepositoryProvider.get());
  }

  public static LinkDoneViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider) {
    return new LinkDoneViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider));
  }

  public static LinkDoneViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new LinkDoneViewModel_Factory(authRepositoryProvider);
  }

  public static LinkDoneViewModel newInstance(AuthRepository authRepository) {
    return new LinkDoneViewModel(authRepository);
  }
}
