/*
 * Tells Dagger to supply LoanOffersRepositoryImpl wherever LoanOffersRepository is injected, such
 * as the offers view model.
 */
package com.valranix.debifi.android.ui.offers

import com.valranix.debifi.android.feature.offer.repository.LoanOffersRepository
import com.valranix.debifi.android.feature.offer.repository.LoanOffersRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class OfferModule {

    @Binds
    abstract fun bindLoanOffersRepository(
        impl: LoanOffersRepositoryImpl
    ): LoanOffersRepository
}
