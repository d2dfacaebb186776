package com.valranix.debifi.android.feature.contract.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON carries one "value" string. Keeping it private hides it from other code but still
 * encodes and decodes it.
 */
@Serializable
data class ContractJsonModel(
    @SerialName("value")
    private val value: String
) {

    /**
     * Sealed polymorphic decoding picks the subtype from a class discriminator ("type" unless the
     * Json config renames it). "bank" selects Bank, where IBAN and account number may be absent,
     * but any other missing field fails decoding.
     */
    @Serializable
    sealed interface PaymentMethod {

        // Bank transfer details: the receiving bank and the beneficiary of the payment.
        @Serializable
        @SerialName("bank")
        data class Bank(
            @SerialName("bank_bic")
            val bankBic: String,
            @SerialName("bank_name")
            val bankName: String,
            @SerialName("bank_address")
            val bankAddress: String,
            @SerialName("bank_country")
            val bankCountry: String,
            @SerialName("beneficiary_city")
            val beneficiaryCity: String,
            @SerialName("bank_account_iban")
            val bankAccountIban: String? = null,
            @SerialName("bank_account_number")
            val bankAccountNumber: String? = null,
            @SerialName("beneficiary_address")
            val beneficiaryAddress: String,
            @SerialName("beneficiary_country")
            val beneficiaryCountry: String,
            @SerialName("beneficiary_zip_code")
            val beneficiaryZipCode: String,
            @SerialName("beneficiary_full_name")
            val beneficiaryFullName: String,
            @SerialName("purpose_of_remittance")
            val purposeOfRemittance: String,
        ) : PaymentMethod
    }
}
