/*
 * Maps loan offer JSON into LoanOffer domain objects for display. Only the list function is
 * public, and it maps each item in order through the private per-item mapper. Numeric fields
 * arrive as strings and are parsed leniently, and every mapped offer is written to the debug log.
 */
package com.valranix.debifi.android.feature.contract.data.mapper

import android.util.Log
import com.valranix.debifi.android.feature.offer.LoanOfferJson
import com.valranix.debifi.android.feature.offer.model.LoanOffer
import com.valranix.debifi.android.feature.offer.model.PaymentMethodDisplay

object LoanOfferMapper {
    private const val TAG = "LoanOfferMapper"

    /**
     * Logs the whole mapped offer through its toString, once per item.
     */
    private fun mapToDomain(json: LoanOfferJson): LoanOffer {
        Log.d(TAG, "Mapping LoanOfferJson to LoanOffer: id=${json.id}")
        // Unparsable amounts or rate become 0.0, so "12.5" gives 12.5 and "abc" gives 0.0. A null
        // description becomes empty, and collateral is always "BTC".
        return LoanOffer(
            id = json.id,
            lenderName = json.lender.account.title,
            amountFrom = json.amount_from.toDoubleOrNull() ?: 0.0,
            amountTo = json.amount_to.toDoubleOrNull() ?: 0.0,
            currency = json.currency,
            interestRate = json.apr_percent.toDoubleOrNull() ?: 0.0,
            termMonthsFrom = json.period_in_month_from,
            termMonthsTo = json.period_in_month_to,
            description = json.description ?: "",
            identityVerificationRequired = json.identity_verification_required,
            hardwareOnlyKeySource = json.hardware_only_key_source,
            collateral = "BTC",
            paymentMethods = json.initiator_payment_methods.map { method ->
                PaymentMethodDisplay(
                    kind = method.kind,
                    token = method.token,
                    blockchain = method.blockchain,
                )
            },
            acceptorKind = json.acceptor_kind,
        ).also {
            Log.d(TAG, "Mapped LoanOffer: $it")
        }
    }

    /**
     * An empty input gives an empty list after one log line.
     */
    fun mapToDomainList(jsonList: List<LoanOfferJson>): List<LoanOffer> {
        Log.d(TAG, "Mapping list of LoanOfferJson (${jsonList.size} items)")
        return jsonList.map { mapToDomain(it) }
    }
}
