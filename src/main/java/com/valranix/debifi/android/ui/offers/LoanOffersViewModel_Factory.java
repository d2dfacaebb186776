/*
 * Builds LoanOffersViewModel objects for injection: get() asks the held provider for a
 * LoanOffersRepository and passes it to newInstance, which calls the constructor.
 */
package com.valranix.debifi.android.ui.offers;

import com.valranix.debifi.android.feature.offer.repository.LoanOffersRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LoanOffersViewModel_Factory implements Factory<LoanOffersViewModel> {
  /**
   * Read only inside get(), so the repository is looked up each time a view model is built, not
   * when the factory is made.
   */
  private final Provider<LoanOffersRepository> loanOffersRepositoryProvider;

  public LoanOffersViewModel_Factory(Provider<LoanOffersRepository> loanOffersRepositoryProvider) {
    this.loanOffersRepositoryProvider = loanOffersRepositoryProvider;
  }

  @Override
  public LoanOffersViewModel get() {
    return newInstance(loanOffersRepositoryProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider so both create overloads reach
   * the same constructor.
   */
  public static LoanOffersViewModel_Factory create(
      javax.inject.Provider<LoanOffersRepository> loanOffersRepositoryProvider) {
    return new LoanOffersViewModel_Factory(Providers.asDaggerProvider(loanOffersRepositoryProvider));
  }

  public static LoanOffersViewModel_Factory create(
      Provider<LoanOffersRepository> loanOffersRepositoryProvider) {
    return new LoanOffersViewModel_Factory(loanOffersRepositoryProvider);
  }

  public static LoanOffersViewModel newInstance(LoanOffersRepository loanOffersRepository) {
    return new LoanOffersViewModel(loanOffersRepository);
  }
}
