/*
 * Checks an external key against the stored key sources and returns an ExternalKeyResult rather
 * than throwing. If the selected id resolves to a stored source, the key must have that source's
 * xfp and use the account one past its last derivation index. Otherwise the key must have an xfp
 * that no stored source uses and must use account 0. An id that finds no source is treated the
 * same as no selection.
 */
package com.valranix.debifi.android.feature.action.useCase

import com.valranix.debifi.android.feature.key.model.ExternalKey
import com.valranix.debifi.android.feature.key.model.KeyAccount
import com.valranix.debifi.android.feature.key.model.KeySource
import com.valranix.debifi.android.feature.key.model.KeyXfp
import javax.inject.Inject

class CheckExternalKeyUseCase @Inject constructor(
    private val getKeySource: GetKeySource,
    private val getKeySources: GetKeySources,
) {
    /**
     * @param[selectedKeyIdOrNull] The selected key source id or null
     * @param[provided] The provided external key
     */
    suspend operator fun invoke(
        selectedKeyIdOrNull: String?,
        provided: ExternalKey,
    ): ExternalKeyResult {
        val selected = selectedKeyIdOrNull?.let { getKeySource(it) }
        return if (selected != null) {
            checkUsedKey(selected, provided)
        } else {
            checkNewKey(provided)
        }
    }

    private suspend fun checkNewKey(provided: ExternalKey): ExternalKeyResult {
        // The stored xfp string is wrapped in KeyXfp so that it compares by the same type as the
        // provided key's xfp.
        val sharedXfpKeySources = getKeySources().filter { KeyXfp(it.xfp) == provided.xfp }
        if (sharedXfpKeySources.isNotEmpty()) {
            // When several sources share the xfp, the error reports the one with the largest
            // lastDerivationIndex; maxBy would throw on an empty list, which the check above rules
            // out.
            val keyWithHighestAccount = sharedXfpKeySources.maxBy { it.lastDerivationIndex }

            return ExternalKeyResult.Error.XfpInUse(
                keySource = keyWithHighestAccount,
            )
        }
        // A new key must start at account 0, so a provided account 1 yields
        // InvalidAccount(selected = 0, provided = 1).
        return if (provided.account != KeyAccount(0)) {
            ExternalKeyResult.Error.InvalidAccount(
                selected = KeyAccount(0),
                provided = provided.account,
            )
        } else {
            ExternalKeyResult.Success(provided)
        }
    }

    private fun checkUsedKey(
        selected: KeySource,
        provided: ExternalKey,
    ): ExternalKeyResult {
        return when {
            provided.xfp != KeyXfp(selected.xfp) -> {
                ExternalKeyResult.Error.InvalidXfp(
                    selected = KeyXfp(selected.xfp),
                    provided = provided.xfp,
                )
            }

            // For example, lastDerivationIndex 2 expects account 3, so a provided account 2 yields
            // InvalidAccount(selected = 3, provided = 2); a key wrong in both xfp and account
            // reports only InvalidXfp.
            provided.account != KeyAccount(selected.lastDerivationIndex + 1) -> {
                ExternalKeyResult.Error.InvalidAccount(
                    selected = KeyAccount(selected.lastDerivationIndex + 1),
                    provided = provided.account,
                )
            }

            else -> ExternalKeyResult.Success(provided)
        }
    }
}
