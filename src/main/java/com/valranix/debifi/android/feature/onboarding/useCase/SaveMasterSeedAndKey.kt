/*
 * Turns a 12-word mnemonic and an optional passphrase into a master seed and a mainnet master key,
 * stores both, and then flags the keystore backup as made.
 */
package com.valranix.debifi.android.feature.onboarding.useCase

import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.repository.SavedDataRepository
import javax.inject.Inject

class SaveMasterSeedAndKey @Inject constructor(private val savedDataRepository: SavedDataRepository) {
    companion object {
        const val SEED_NUM_WORDS = 12
    }

    suspend operator fun invoke(mnemonic: String, passphrase: String = "") {
        // Splitting on single spaces means a doubled or trailing space adds an empty word, so the
        // count check fails.
        val seed = mnemonic.split(" ")
        check(seed.size == SEED_NUM_WORDS)

        val masterSeed = CryptoService.generateMasterSeed(seed, passphrase)
        // The master key is derived from the seed for the "mainnet" network, before anything is
        // saved.
        val masterKey = CryptoService.generateMasterKey(masterSeed, "mainnet")

        savedDataRepository.saveMasterSeed(masterSeed)
        savedDataRepository.saveMasterKey(masterKey)

        savedDataRepository.markKeystoreBackupAsMade()
    }
}
