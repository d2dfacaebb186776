/*
 * Outcome of checking an external key: Success carries the accepted key, while each Error case
 * holds either the expected and provided xfp or account, or the stored source that already uses
 * the xfp.
 */
package com.valranix.debifi.android.feature.action.useCase

import com.valranix.debifi.android.feature.key.model.ExternalKey
import com.valranix.debifi.android.feature.key.model.KeyAccount
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.feature.key.model.KeyXfp

sealed interface ExternalKeyResult {
    sealed interface Error : ExternalKeyResult {
        data class InvalidXfp(
            val selected: KeyXfp,
            val provided: KeyXfp,
        ) : Error
        data class InvalidAccount(
            val selected: KeyAccount,
            val provided: KeyAccount,
        ) : Error
        data class XfpInUse(
            val keySource: KeySource,
        ) : Error
    }
    data class Success(
        val key: ExternalKey,
    ) : ExternalKeyResult
}
