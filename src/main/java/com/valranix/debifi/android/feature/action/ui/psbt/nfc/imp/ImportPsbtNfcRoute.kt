/*
 * Serializable type-safe navigation route carrying the sign type, amount text and key source type
 * for NFC PSBT import.
 */
package com.valranix.debifi.android.feature.action.ui.psbt.nfc.imp

import com.valranix.debifi.android.feature.action.ui.sign.SignType
import com.valranix.debifi.android.feature.key.model.KeySource
import kotlinx.serialization.Serializable

@Serializable data class ImportPsbtNfcRoute(val signType: SignType, val amount: String, val keyType: KeySource.Type)
