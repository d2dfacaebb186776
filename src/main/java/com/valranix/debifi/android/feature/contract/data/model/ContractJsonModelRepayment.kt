/*
 * Lists repayment transactions with neither confirmation timestamp set; a null list gives an empty
 * result.
 */
package com.valranix.debifi.android.feature.contract.data.model

val ContractJsonModel.notConfirmedRepaymentTransactions: List<ContractJsonModel.PaymentTransaction>
    get() = (repaymentTransactions ?: emptyList())
        .filter { it.confirmedAt == null && it.blockchainConfirmedAt == null }
