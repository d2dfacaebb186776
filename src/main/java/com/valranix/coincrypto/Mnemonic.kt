/*
 * Turns entropy into a space-separated phrase of wordlist entries with SHA-256 checksum bits
 * appended, checks a phrase against that checksum, and derives a seed from a phrase with PBKDF2.
 * Bits are carried as Boolean lists, most significant bit first. Bytes expand to 8 bits, get
 * regrouped into 11-bit wordlist indexes, and in validation each index expands back to 11 bits.
 * The wordlist is read from a classpath resource on first use.
 */
package com.valranix.coincrypto

import java.security.SecureRandom

object Mnemonic {
    const val SEED_ITERATIONS = 2048
    const val SEED_KEY_LENGTH = 64

    val englishWordlist: List<String> by lazy {
        Mnemonic::class.java.getResourceAsStream("/english.txt")!!.bufferedReader().use { it.readLines() }
    }

    /**
     * Reads bits most significant first, so [true, false, true] folds to 5.
     */
    private fun List<Boolean>.fromBinary(): Int = fold(0) { i, j -> i * 2 + if (j) 1 else 0 }

    private tailrec fun Int.toBinaryLoop(acc: List<Boolean> = emptyList()): List<Boolean> =
        if (this == 0) acc else (this / 2).toBinaryLoop(listOf(this % 2 != 0) + acc)

    private fun Byte.toBinary(): List<Boolean> {
        val z = toInt() and 0xff

        // Pads to exactly 8 bits. For example, 5 gives 00000101, and 0, whose loop yields an empty
        // list, gives eight falses.
        return List(8 - z.toBinaryLoop().size) { false } + z.toBinaryLoop()
    }

    private fun ByteArray.toBinary() = map { it.toBinary() }.flatten()

    /**
     * A short final chunk is kept rather than dropped.
     */
    private tailrec fun List<Boolean>.group(size: Int, acc: List<List<Boolean>> = emptyList()): List<List<Boolean>> =
        when {
            isEmpty() -> acc
            this.size < size -> acc + listOf(this)
            else -> drop(size).group(size, acc + listOf(take(size)))
        }

    fun generate(entropySize: Int = 16): String {
        val initial = ByteArray(entropySize).also { SecureRandom().nextBytes(it) }

        return generate(initial)
    }

    fun generate(entropy: ByteArray): String {
        val hashed = CryptoUtils.sha256(entropy)

        // With 16 bytes, 128 entropy bits plus 16/4 = 4 hash bits make 132 bits, which is 12
        // indexes of 11 bits.
        return entropy
                .toBinary()
                .plus(hashed.toBinary().take(entropy.size / 4))
                .group(11)
                .map { it.fromBinary() }
                .map(englishWordlist::get)
                .joinToString(" ")
    }

    fun validate(mnemonic: String) {
        val words = mnemonic.split(" ")

        require(words.isNotEmpty()) { "mnemonic code cannot be empty" }
        require(words.size % 3 == 0) { "invalid mnemonic word count ${words.size}, it must be a multiple of 3" }

        // Reverse lookup from word to its 11-bit index.
        val binaryMap = englishWordlist.mapIndexed { i, w -> w to i }.toMap()

        require(words.all(binaryMap::containsKey)) {
            val failing = words.find { !binaryMap.containsKey(it) }

            "invalid mnemonic word $failing"
        }

        val bits = words.map(binaryMap::getValue).map { it.validateToBits() }.flatten()
        // One checksum bit follows every 32 bits of entropy
        val div = bits.size * 32 / 33
        // With 12 words, 132 bits split into a 128-bit payload and a 4-bit checksum.
        val payload = bits.subList(0, div)
        val checksum = bits.subList(div, bits.size)
        val body = payload.group(8)
                .map { it.fromBinary() }
                .map(Int::toByte)
                .toByteArray()

        val hashed = CryptoUtils.sha256(body)
        val expected = hashed
                .toBinary()
                .take(body.size / 4)

        require(expected == checksum) { "invalid checksum" }
    }

    /**
     * Stops at 11 bits rather than at zero, so leading zeros stay. For example, 3 gives
     * 00000000011.
     */
    private tailrec fun Int.validateToBits(acc: List<Boolean> = emptyList()): List<Boolean> =
            if (acc.size == 11) acc else (this / 2).validateToBits(listOf(this % 2 != 0) + acc)

    fun seed(mnemonic: String, password: String): ByteArray {
        // The salt is the literal "mnemonic" followed by the password.
        return OpenSsl.pbkdf2_hmac(mnemonic, "mnemonic$password", "SHA512", SEED_ITERATIONS, SEED_KEY_LENGTH)
    }
}
