package com.valranix.debifi.android.utils.storage

/**
 * Holds the mnemonic and the master seed in memory only, while onboarding needs them.
 */
object SharedDataCache {
    private var cachedMnemonic: List<String> = emptyList()
    private var cachedMasterSeed: ByteArray = ByteArray(0)

    fun getMnemonic(): List<String> = cachedMnemonic

    fun setMnemonic(mnemonic: List<String>) {
        cachedMnemonic = mnemonic
    }

    fun getMasterSeed(): ByteArray = cachedMasterSeed

    fun setMasterSeed(masterSeed: ByteArray) {
        cachedMasterSeed = masterSeed
    }
}
