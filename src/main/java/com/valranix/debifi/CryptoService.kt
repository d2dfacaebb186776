/*
 * Wraps the wallet's key, certificate and PSBT operations behind strings and byte arrays. Wallet
 * keys come from a seed built from a 12-word mnemonic and are decoded and derived on secp256k1.
 * Certificate keys come from the same seed on prime256v1 and pass through OpenSsl for the CSR, PEM
 * and PKCS#12 steps. Escrow keys sit under a network-specific prefix, and PSBTs are loaded into
 * EscrowWithdrawalTransaction to be signed or summarized. signPsbt and getTransactionInfo report a
 * failure as a message in the second element of the returned Pair, with an empty or default first
 * element.
 */
package com.valranix.debifi

import com.valranix.coincrypto.CryptoUtils
import com.valranix.coincrypto.ExtendedPrivateKey
import com.valranix.coincrypto.ExtendedPublicKey
import com.valranix.coincrypto.Mnemonic
import com.valranix.coincrypto.OpenSsl
import com.valranix.coincrypto.escrow.EscrowWithdrawalTransaction

import fr.acinq.bitcoin.Bitcoin
import fr.acinq.bitcoin.BitcoinError
import fr.acinq.secp256k1.Hex

/**
 * CryptoService - shared cryptographic operations in Kotlin
 */
object CryptoService {
    /**
     * Wallet curve: every master-key decode, derivation and generateMasterKey call uses it.
     */
    const val curve = "secp256k1"
    /**
     * Certificate keys use this separate curve, so they are derived apart from the wallet keys.
     */
    const val CURVE_FOR_CERTIFICATES = "prime256v1"
    
    // Certificate subject constants
    const val COUNTRY = "CA"
    /**
     * These subject fields are the same in every certificate request built here.
     */
    const val STATE = "CA"
    const val LOCATION = "LOCATION"
    const val ORGANIZATION = "ExampleOrg"
    const val COMMON_NAME = "localhost"
    
    // Network constants
    const val NETWORK_MAINNET = "mainnet"
    const val DERIVATION_PATH_XPUB_MAINNET = "m/48'/0'/0'/"
    /**
     * Any network other than exactly "mainnet" gets this prefix via derivationPrefix; both
     * prefixes end in a slash so an index can be appended.
     */
    const val DERIVATION_PATH_XPUB_TESTNET = "m/48'/1'/0'/"
    
    fun generateMnemonic(): String {
        return Mnemonic.generate()
    }

    fun isMnemonicValid(mnemonic: String): Boolean {
        // Any exception from Mnemonic.validate, whatever its cause, becomes false.
        return try {
            Mnemonic.validate(mnemonic)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun generateMasterKey(masterSeed: ByteArray, network: String): String {
        val ePrv = ExtendedPrivateKey.fromSeed(masterSeed, curve)
        // The comparison is exact and case-sensitive, so "Mainnet" also gets the non-mainnet
        // version prefix.
        val xprvVersion = if (network == NETWORK_MAINNET) 0x0488ade4 else 0x04358394
        return ePrv.encode(xprvVersion)
    }

    fun generateMasterSeed(mnemonic: List<String>, passphrase: String): ByteArray {
        // Exactly 12 words pass; any other count throws before seed work. Words are joined with
        // single spaces.
        if (mnemonic.size != 12) throw IllegalStateException("Check failed.")
        return Mnemonic.seed(mnemonic.joinToString(" "), passphrase)
    }

    fun createCertificateRequest(masterSeed: ByteArray): Pair<ByteArray, String> {
        // The raw key is returned beside the CSR so the caller can later pass it to
        // certificatePrivateKeyToPem and then pkcs12.
        val eprv = ExtendedPrivateKey.fromSeed(masterSeed, CURVE_FOR_CERTIFICATES)
        val key = eprv.privateKeyBytes
        return createCertificateRequestFromKey(key)
    }
    
    /**
     * Creates a certificate request from PEM-encoded EC private key
     */
    fun createCertificateRequestFromKeyPem(pem: String): Pair<ByteArray, String> {
        // The PEM key is reduced to raw bytes so both entry points share
        // createCertificateRequestFromKey.
        val privateKey = OpenSsl.pem2privatekey(pem)
        return createCertificateRequestFromKey(privateKey)
    }
    
    /**
     * Creates a certificate request from raw EC private key bytes
     */
    fun createCertificateRequestFromKey(privateKey: ByteArray): Pair<ByteArray, String> {
        val csrPem = OpenSsl.createCertificateRequest(
            privateKey, 
            CURVE_FOR_CERTIFICATES,
            COUNTRY,
            STATE,
            LOCATION,
            ORGANIZATION,
            COMMON_NAME
        )
        return Pair(privateKey, csrPem)
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun fingerPrint(masterKeyStr: String, derivationPath: String): String {
        // Only the key half of the decoded pair is used; the fingerprint is taken from the public
        // key at the derived path.
        val (_, masterKey) = ExtendedPrivateKey.decode(masterKeyStr, curve)
        val derivedKey = masterKey.derive(derivationPath)
        return derivedKey.extendedPublicKey().fingerprint()
            .toHexString(format = HexFormat.UpperCase)
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun derivePublicKeyForEscrow(masterKey: String, derivationIndex: Long, network: String): PublicKeyInfo {
        val (_, eprv) = ExtendedPrivateKey.decode(masterKey, curve)
        // Fingerprint of the master's own public key, not of the derived node; stored as
        // masterFingerprint.
        val parentFingerPrint =
            eprv.extendedPublicKey().fingerprint().toHexString(format = HexFormat.UpperCase)
        val dp = derivationPrefix(network)
        // The index is always hardened: mainnet with index 3 gives "m/48'/0'/0'/3'".
        val derivationPath = "$dp${derivationIndex}'"
        val derivedNode = eprv.derive(derivationPath)
        // The published key is non-hardened child 0 of the derived node, while xpub encodes the
        // node itself, so prepareFromExternalSource rebuilds the same key from that xpub.
        val key = derivedNode
            .derive(0)
        val childPublicKey = Hex.encode(key.publicKey())
        
        // Version prefix chosen by the same exact "mainnet" test as in generateMasterKey.
        val xpubVersion = if (network == NETWORK_MAINNET) 0x0488b21e else 0x043587cf
        return PublicKeyInfo(
            pubKeyHex = childPublicKey,
            xpub = derivedNode.extendedPublicKey().encode(xpubVersion),
            derivationIndex = derivationIndex,
            derivationPath = derivationPath,
            masterFingerprint = parentFingerPrint,
            hardenedXpub = true
        )
    }

    fun prepareFromExternalSource(
        xpub: String,
        derivationPath: String,
        derivationIndex: Long,
        fingerPrint: String
    ): PublicKeyInfo {
        val epub = ExtendedPublicKey.decode(xpub, curve)
        // Child 0 of the imported xpub, matching what derivePublicKeyForEscrow publishes for its
        // own node.
        val child = epub.second.derive(0).publicKey()
        // Every 'h' in the path becomes an apostrophe, so "m/48h/0h/0h/2h" is stored as
        // "m/48'/0'/0'/2'"; hardenedXpub is set true without checking the path.
        return PublicKeyInfo(
            pubKeyHex = Hex.encode(child),
            xpub = xpub,
            derivationIndex = derivationIndex,
            derivationPath = derivationPath.replace("h", "'"),
            masterFingerprint = fingerPrint,
            hardenedXpub = true
        )
    }

    /**
     * Returns (signed PSBT hex, "") on success or ("", message) on failure; blank arguments are
     * rejected before any decoding.
     */
    fun signPsbt(psbt: String, masterKey: String, derivationPath: String, network: String): Pair<String, String> {
        // Input validation
        if (psbt.isBlank()) return Pair("", "PSBT string is empty")
        if (masterKey.isBlank()) return Pair("", "Master key is empty")
        if (derivationPath.isBlank()) return Pair("", "Derivation path is empty")
        
        // Each stage has its own catch so the message names the failing step; a return inside
        // those catches leaves the whole function, so the outer catch only sees what escapes them.
        return try {
            // Decode master key with error handling
            val (_, eprvMaster) = try {
                ExtendedPrivateKey.decode(masterKey, curve)
            } catch (e: Exception) {
                return Pair("", "Invalid master key format: ${e.message}")
            }
            
            // Derive private key with error handling
            val eprv = try {
                eprvMaster.derive(derivationPath)
            } catch (e: Exception) {
                return Pair("", "Failed to derive key at path $derivationPath: ${e.message}")
            }
            
            // Decode PSBT with error handling
            val decodedPsbt = try {
                Hex.decode(psbt)
            } catch (e: Exception) {
                return Pair("", "Invalid PSBT hex format: ${e.message}")
            }
            
            // Load PSBT with error handling
            val escrowTransaction = try {
                // The network is prefixed as given, so "testnet" becomes "btc_testnet".
                EscrowWithdrawalTransaction.loadBinary(decodedPsbt, "btc_$network")
            } catch (e: Exception) {
                return Pair("", "Failed to load PSBT for signing: ${e.message}")
            }
            
            // Attempt to sign
            try {
                // dump is called on this same object afterwards, so the signature has to be held
                // by escrowTransaction itself.
                escrowTransaction.sign(eprv.privateKeyBytes)
            } catch (e: Exception) {
                return Pair("", "Failed to sign PSBT: ${e.message}")
            }
            
            // Encode signed PSBT
            val signedPsbt = try {
                Hex.encode(escrowTransaction.dump())
            } catch (e: Exception) {
                return Pair("", "Failed to serialize signed PSBT: ${e.message}")
            }
            
            Pair(signedPsbt, "")
        } catch (e: Exception) {
            // Catch-all for unexpected errors
            Pair("", "Unexpected error during PSBT signing: ${e.message}")
        }
    }

    /**
     * Every failure returns defaultResponse (zero amount, empty lists) with a message; success
     * pairs the result with "".
     */
    fun getTransactionInfo(psbtHex: String, network: String): Pair<TransactionInfo, String> {
        // Default empty response for error cases
        val defaultResponse = TransactionInfo(
            sendAmount = 0L,
            rawTxHex = "",
            inputs = emptyList(),
            outputs = emptyList()
        )
        
        return try {
            // Input validation
            if (psbtHex.isBlank()) {
                return Pair(defaultResponse, "PSBT hex string is empty")
            }
            
            if (network.isBlank()) {
                return Pair(defaultResponse, "Network parameter is empty")
            }
            
            // Lowercased after prefixing, so "Testnet" becomes "btc_testnet"; this one id selects
            // both the PSBT network and the chain hash.
            val networkId = "btc_$network".lowercase()
            
            // Decode PSBT with error handling
            val decodedPsbt = try {
                Hex.decode(psbtHex)
            } catch (e: Exception) {
                return Pair(defaultResponse, "Invalid PSBT hex format: ${e.message}")
            }
            
            val escrowTx = try {
                EscrowWithdrawalTransaction.loadBinary(decodedPsbt, networkId)
            } catch (e: Exception) {
                return Pair(defaultResponse, "Failed to load PSBT: ${e.message}")
            }
            
            val psbt = escrowTx.psbt
            val escrowAddress = escrowTx.escrow.address
            
            // Get blockhash with error handling
            val blockhash = try {
                // The chain hash lets addressFromPublicKeyScript render addresses for this
                // network; an unknown id aborts with a message.
                CryptoUtils.getBlockHash(networkId)
            } catch (e: Exception) {
                return Pair(defaultResponse, "Invalid network: $networkId")
            }
            
            // Calculate send amount with error handling
            val sendAmountSats = if (psbt.global.tx.txOut.isNotEmpty()) {
                try {
                    psbt.global.tx.txOut.fold(0L) { acc, txOut ->
                        val parseResult = Bitcoin.addressFromPublicKeyScript(blockhash, txOut.publicKeyScript.toByteArray())
                        when (val failure = parseResult.left) {
                            null -> {
                                acc + if (parseResult.right != escrowAddress) txOut.amount.sat else 0L
                            }
                            is BitcoinError.InvalidChainHash -> {
                                return Pair(defaultResponse, "Invalid chain hash for network: $networkId")
                            }
                            is BitcoinError.InvalidScript -> {
                                return Pair(defaultResponse, "Invalid script in transaction output")
                            }
                            is BitcoinError.GenericError -> {
                                return Pair(defaultResponse, "Script parsing error: ${failure.cause?.message}")
                            }
                            else -> {
                                return Pair(defaultResponse, "Unknown address parsing result")
                            }
                        }
                    }
                } catch (e: Exception) {
                    return Pair(defaultResponse, "Failed to calculate send amount: ${e.message}")
                }
            } else {
                return Pair(defaultResponse, "PSBT has no transaction outputs")
            }
            
            // Serialize transaction with error handling
            val transactionHex = try {
                // The unsigned transaction carried in the PSBT, in its toString form, becomes
                // rawTxHex.
                psbt.global.tx.toString()
            } catch (e: Exception) {
                return Pair(defaultResponse, "Failed to serialize transaction: ${e.message}")
            }
            
            // Process inputs: address and amount of each witness UTXO
            val inputs = escrowTx.psbt.inputs.map { input ->
                input.witnessUtxo?.let {
                    val parseResult = Bitcoin.addressFromPublicKeyScript(blockhash, it.publicKeyScript.toByteArray())
                    val address = parseResult.right ?: ""
                    TxInput(address, it.amount.sat)
                } ?: TxInput("", 0L)
            }
            
            // Process outputs: address and amount of each output
            val outputs = psbt.global.tx.txOut.map { output ->
                val parseResult = Bitcoin.addressFromPublicKeyScript(blockhash, output.publicKeyScript.toByteArray())
                // Outputs keep their order and count, with an empty address for any script that
                // does not parse.
                val address = parseResult.right ?: ""
                TxOutput(address, output.amount.sat)
            }
            
            // Create and return successful response
            val response = TransactionInfo(
                sendAmount = sendAmountSats,
                rawTxHex = transactionHex,
                inputs = inputs,
                outputs = outputs
            )
            
            Pair(response, "")
        } catch (e: Exception) {
            // Catch-all for any unexpected errors
            Pair(defaultResponse, "Unexpected error processing PSBT: ${e.message}")
        }
    }

    // Helper methods
    fun derivationPrefix(network: String) =
        if (network == NETWORK_MAINNET) DERIVATION_PATH_XPUB_MAINNET else DERIVATION_PATH_XPUB_TESTNET

    /**
     * Encodes a raw prime256v1 key, such as the first element from createCertificateRequest, as
     * PEM for use with pkcs12.
     */
    fun certificatePrivateKeyToPem(key: ByteArray): String {
        return OpenSsl.privateKeyToPem(key, CURVE_FOR_CERTIFICATES)
    }
    
    /**
     * Generate PKCS#12 bundle
     */
    fun pkcs12(certificate: String, privateKeyPem: String): ByteArray {
        return OpenSsl.pkcs12(certificate, privateKeyPem)
    }
}
