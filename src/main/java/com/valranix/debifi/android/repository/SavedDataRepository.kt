/*
 * Keeps the app's persisted settings and secrets in two stores. Flags, email, role, server address
 * and device identifiers live in a Preferences DataStore, exposed as Flows or read once with
 * first(). Session token, certificate, private key, master key, master seed and PIN hash go into
 * EncryptedSharedPreferences and are read synchronously. The working mnemonic and seed pass
 * through SharedDataCache, and generateSeedAndSaveMasterKey turns twelve words into a cached seed
 * and a stored master key. clearCredentials wipes both stores, or only the plain PIN.
 */
package com.valranix.debifi.android.repository

import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.security.crypto.EncryptedSharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.valranix.debifi.CryptoService
import com.valranix.debifi.android.model.DomainArg
import com.valranix.debifi.android.utils.storage.SharedDataCache
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * A single injected instance means every caller reads and edits the same DataStore and encrypted
 * preferences.
 */
@Singleton
class SavedDataRepository @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val encryptedSharedPreferences: EncryptedSharedPreferences
) {

    val isCertRenewed = dataStore.data.map { it[CERT_RENEWED] ?: false }
    val hasAccount = dataStore.data.map { it[HAS_ACCOUNT] ?: false }
    /**
     * The address is normalized again on read, so an absent or blank stored value still yields the
     * default base address with a scheme and trailing slash.
     */
    val serverUrl = dataStore.data.map { normalizeBaseUrl(it[SERVER_URL]) }
    val selectedDomain = dataStore.data.map {
        // A missing key falls back to GLOBAL, but valueOf throws IllegalArgumentException if the
        // stored name matches no DomainArg constant.
        DomainArg.valueOf(it[SELECTED_DOMAIN] ?: DomainArg.GLOBAL.name)
    }
    /**
     * Only the scheme prefix is swapped, so an address already on https passes through unchanged.
     */
    val serverUrlSecured = serverUrl.map { it.replace("http://", "https://") }
    val useSecuredEndpoint = dataStore.data.map { it[USE_SECURED_ENDPOINT] ?: false }
    val isPinSet = dataStore.data.map { it[IS_PIN_SET] ?: false }
    val email = dataStore.data.map { it[EMAIL] ?: "" }
    val pin = dataStore.data.map { it[PIN] ?: "" }
    val userRole = dataStore.data.map { it[USER_ROLE] ?: "" }
    /**
     * Not persisted here: reads and writes go straight to SharedDataCache, and
     * generateSeedAndSaveMasterKey(passphrase) expects it to hold exactly twelve words.
     */
    var mnemonic: List<String>
        get() = SharedDataCache.getMnemonic()
        set(value) {
            SharedDataCache.setMnemonic(value)
        }

    /**
     * Held only in SharedDataCache. saveMasterSeed and loadMasterSeed manage a separate persisted
     * copy, and neither is set from the other in this class.
     */
    var masterSeed: ByteArray
        get() = SharedDataCache.getMasterSeed()
        set(value) {
            SharedDataCache.setMasterSeed(value)
        }

    fun generateMnemonic(): String {
        return CryptoService.generateMnemonic()
    }

    fun isMnemonicValid(mnemonic: String): Boolean {
        return CryptoService.isMnemonicValid(mnemonic)
    }

    suspend fun setCertRenewed(v: Boolean) {
        dataStore.edit { it[CERT_RENEWED] = v }
    }

    suspend fun markAccountAsActivated() {
        dataStore.edit { it[HAS_ACCOUNT] = true }
    }

    suspend fun saveHasAccount(hasAccount: Boolean) {
        dataStore.edit { it[HAS_ACCOUNT] = hasAccount }
    }

    /**
     * Returns null when the key was never written, unlike hasAccount, which maps a missing key to
     * false.
     */
    suspend fun getHasAccountOrNull(): Boolean? {
        return dataStore.data.first()[HAS_ACCOUNT]
    }

    /**
     * The domain's base address replaces the server address, and the current secured-endpoint flag
     * is read once and written back unchanged. The domain name is stored in a second, separate
     * edit.
     */
    suspend fun applyDomain(domain: DomainArg) {
        val newUrl = ensureTrailingSlash(when (domain) {
            DomainArg.GLOBAL -> "https://debifi.com"
            DomainArg.SWITZERLAND -> "https://debifi.ch"
        })
        saveUrlSettings(newUrl, useSecuredEndpoint.first())
        setSelectedDomain(domain)
    }

    suspend fun setSelectedDomain(domain: DomainArg) {
        dataStore.edit { it[SELECTED_DOMAIN] = domain.name }
    }

    suspend fun saveUrlSettings(newServerUrl: String, useSecuredEnpointUpdated: Boolean) {
        dataStore.edit {
            it[SERVER_URL] = normalizeBaseUrl(newServerUrl)
            it[USE_SECURED_ENDPOINT] = useSecuredEnpointUpdated
        }
    }

    private fun ensureTrailingSlash(url: String): String {
        return if (!url.endsWith("/")) "$url/" else url
    }

    internal fun normalizeBaseUrl(raw: String?): String {
        var url = raw?.trim().orEmpty()
        if (url.isBlank() || url == "/") url = "https://debifi.com"
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://$url"
        }
        return ensureTrailingSlash(url)
    }

    suspend fun markPinAsSet() {
        dataStore.edit { it[IS_PIN_SET] = true }
    }

    suspend fun mark2FaAsSet() {
        dataStore.edit { it[IS_2FA_SET] = true }
    }

    suspend fun markKeystoreBackupAsMade() {
        dataStore.edit { it[IS_KEYSTORE_BACKUP_MADE] = true }
    }

    suspend fun saveEmail(email: String) {
        dataStore.edit { it[EMAIL] = email }
    }


    suspend fun saveUserRole(userRole: String) {
        dataStore.edit { it[USER_ROLE] = userRole }
    }

    /**
     * Removes only the plain PIN entry from DataStore and leaves the salted hash in the encrypted
     * store untouched.
     */
    suspend fun clearUnsafePin() {
        dataStore.edit { it.remove(PIN) }
    }

    /**
     * Each call draws a fresh salt, so two saves of the same PIN store different hashes. Salt and
     * hash are written together in one editor.
     */
    fun savePin(pin: String) {
        val (salt, pinHash) = encryptPinWithNewSalt(pin)

        encryptedSharedPreferences.edit().apply {
            putString("pin_salt", salt)
            putString("encrypted_pin", pinHash)
            apply() // You can use apply() for async, commit() for sync
        }
    }

    /**
     * Recomputes SHA-256 over the stored salt followed by the candidate PIN and compares the
     * Base64 strings. Returns false when either entry is missing, such as before savePin or after
     * a full clearCredentials.
     */
    fun isPinValid(pin: String): Boolean {
        val saltBase64 = encryptedSharedPreferences.getString("pin_salt", null) ?: return false
        val storedHash = encryptedSharedPreferences.getString("encrypted_pin", null) ?: return false

        val saltBytes = Base64.decode(saltBase64, Base64.NO_WRAP)
        val (_, newHash) = encryptPinWithSalt(pin, saltBytes)

        return newHash == storedHash
    }

    /**
     * Prefixes the stored token with the Bearer scheme. An absent or empty token yields an empty
     * string rather than a bare prefix.
     */
    val sessionToken: String get() {
        val token = encryptedSharedPreferences.getString("session_token", "")!!
        return if (token.isNotEmpty()) "Bearer $token" else ""
    }


    /**
     * The expiry string is stored as given and is not read back anywhere in this class.
     */
    fun saveSessionToken(sessionToken: String, validUntil: String) {
        encryptedSharedPreferences.edit().apply {
            putString("session_token", sessionToken)
            putString("token_expires", validUntil)
            apply()
        }
    }

    /**
     * Returns the saved id if present. Otherwise the Firebase Messaging registration token becomes
     * the id, or a random UUID if fetching it throws, and whichever is chosen is saved so later
     * calls return the same value.
     */
    suspend fun getDeviceUuid(): String {
        val id = dataStore.data.first()[DEVICE_UUID]
        if (!id.isNullOrBlank()) return id

        val token = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            e.printStackTrace()
            UUID.randomUUID().toString()
        }

        saveDeviceUuid(token)
        return token
    }

    suspend fun saveDeviceUuid(deviceUuid: String) {
        dataStore.edit { it[DEVICE_UUID] = deviceUuid }
    }

    /**
     * Unlike getDeviceUuid, there is no random fallback: a failed fetch returns null, and a
     * fetched token is saved under DEVICE_TOKEN.
     */
    suspend fun getDeviceToken(): String? {
        val saved = dataStore.data.first()[DEVICE_TOKEN]
        if (!saved.isNullOrBlank()) return saved

        var token: String? = null
        return try {
            token = FirebaseMessaging.getInstance().token.await()
            saveDeviceToken(token)
            token
        } catch (e: Exception) {
            e.printStackTrace()
            // A fetched token is still returned when saving it fails
            token
        }
    }

    suspend fun isExistDeviceToken(): Boolean {
        return !dataStore.data.first()[DEVICE_TOKEN].isNullOrBlank()
    }

    suspend fun saveDeviceToken(deviceToken: String) {
        dataStore.edit { it[DEVICE_TOKEN] = deviceToken }
    }

    /**
     * Defaults to false when the link flag was never written.
     */
    suspend fun isLinkedDeviceToken(): Boolean {
        return dataStore.data.first()[DEVICE_TOKEN_IS_LINKED] ?: false
    }

    suspend fun setDeviceTokenLinked(isLinked: Boolean) {
        dataStore.edit { it[DEVICE_TOKEN_IS_LINKED] = isLinked }
    }


    fun saveCertificate(certificate: String) {
        encryptedSharedPreferences.edit().putString("CERTIFICATE", certificate).apply()
    }

    fun saveMasterKey(key: String) {
        encryptedSharedPreferences.edit().putString("MASTER_KEY", key).apply()
    }

    /**
     * The value is Base64 text from java.util.Base64, which loadMasterSeed decodes with the
     * matching decoder.
     */
    fun saveMasterSeed(seed: ByteArray) {
        encryptedSharedPreferences.edit()
            .putString("MASTER_SEED_HEX", java.util.Base64.getEncoder().encodeToString(seed)).apply()
    }

    val loadMasterSeed: ByteArray
        get() {
            // A missing entry reads as an empty string, which decodes to an empty array.
            val hex = encryptedSharedPreferences.getString("MASTER_SEED_HEX", "")!!
            return java.util.Base64.getDecoder().decode(hex)
        }

    fun savePrivateKeyForCertificate(privateKeyPem: String) {
        encryptedSharedPreferences.edit().putString("CERTIFICATE_PRIVATE_KEY_PEM", privateKeyPem)
            .apply()
    }

    val masterKey: String get() {
        return encryptedSharedPreferences.getString("MASTER_KEY", "")!!
    }

    fun getCertificate(): String {
        return encryptedSharedPreferences.getString("CERTIFICATE", "")!!
    }

    /**
     * Form-encodes the certificate as UTF-8. With no stored certificate it encodes an empty
     * string.
     */
    val urlEncodedCertificate: String get() {
        return URLEncoder.encode(getCertificate(), "utf-8")
    }

    fun getPrivateKeyForCertificatePem(): String {
        return encryptedSharedPreferences.getString("CERTIFICATE_PRIVATE_KEY_PEM", "")!!
    }

    /**
     * check throws IllegalStateException unless the cached mnemonic has exactly twelve words. The
     * derived seed is cached, the mainnet master key is persisted, and the backup flag is set
     * last.
     */
    suspend fun generateSeedAndSaveMasterKey(passphrase: String) {
        check(mnemonic.size == 12)
        masterSeed = CryptoService.generateMasterSeed(mnemonic, passphrase)
        saveMasterKey(CryptoService.generateMasterKey(masterSeed, "mainnet"))
        markKeystoreBackupAsMade()
    }

    suspend fun generateSeedAndSaveMasterKey(enteredMnemonic: String, passphrase: String) {
        // Splitting on single spaces means doubled, leading or trailing spaces produce empty
        // entries and fail the twelve-word check. The entered words are used without touching the
        // cached mnemonic.
        val mnemonicArr = enteredMnemonic.split(" ")
        check(mnemonicArr.size == 12)
        masterSeed = CryptoService.generateMasterSeed(mnemonicArr, passphrase)
        saveMasterKey(CryptoService.generateMasterKey(masterSeed, "mainnet"))
        markKeystoreBackupAsMade()
    }

    // Generates a new salt and returns Pair(saltBase64, saltedHashBase64)
    private fun encryptPinWithNewSalt(pin: String, saltLength: Int = 16): Pair<String, String> {
        // The default length gives 16 random bytes, which Base64 encodes to 24 characters.
        val salt = ByteArray(saltLength)
        SecureRandom().nextBytes(salt)
        return encryptPinWithSalt(pin, salt)
    }

    // Uses provided salt and returns Pair(saltBase64, saltedHashBase64)
    private fun encryptPinWithSalt(pin: String, salt: ByteArray): Pair<String, String> {
        val pinBytes = pin.toByteArray(Charsets.UTF_8)
        // The salt comes first: a 16-byte salt with PIN 1234 gives a 20-byte digest input, and the
        // 32-byte SHA-256 result encodes to 44 Base64 characters.
        val saltedPin = salt + pinBytes

        val digest = MessageDigest.getInstance("SHA-256")
        val hashedBytes = digest.digest(saltedPin)

        // NO_WRAP keeps both strings free of line breaks, so isPinValid's plain string comparison
        // matches the stored value.
        val saltBase64 = Base64.encodeToString(salt, Base64.NO_WRAP)
        val hashBase64 = Base64.encodeToString(hashedBytes, Base64.NO_WRAP)

        return Pair(saltBase64, hashBase64)
    }

    /**
     * A full clear sets the token, certificate, key and PIN-hash entries to null, which removes
     * them from SharedPreferences, then wipes every DataStore key. MASTER_KEY and MASTER_SEED_HEX
     * are not among the removed entries. A partial clear drops only the plain PIN.
     */
    suspend fun clearCredentials(full: Boolean = true) {
        if (full) {
            encryptedSharedPreferences.edit().apply {
                putString("session_token", null)
                putString("token_expires", null)
                putString("CERTIFICATE", null)
                putString("CERTIFICATE_PRIVATE_KEY_PEM", null)
                putString("pin_salt", null)
                putString("encrypted_pin", null)
                apply()
            }
            dataStore.edit { prefs -> prefs.clear() }
        } else {
            dataStore.edit { prefs -> prefs.remove(PIN) }
        }
    }


    /**
     * These keys name DataStore entries only. The encrypted store uses string literals written
     * inline in the methods above.
     */
    companion object {

        internal val IS_CONFIRMED = booleanPreferencesKey("is_confirmed")
        internal val IS_PIN_SET = booleanPreferencesKey("is_pin_set")
        internal val IS_2FA_SET = booleanPreferencesKey("is_2fa_set")
        internal val IS_KEYSTORE_BACKUP_MADE = booleanPreferencesKey("is_keystore_backup_made")

        internal val EMAIL = stringPreferencesKey("email")
        internal val PIN = stringPreferencesKey("pin")

        internal val SELECTED_DOMAIN = stringPreferencesKey(name = "selected_domain")
        internal val HAS_ACCOUNT = booleanPreferencesKey("has_account")

        internal val DEVICE_UUID = stringPreferencesKey("device_uuid")
        internal val DEVICE_TOKEN = stringPreferencesKey("device_token")

        internal val DEVICE_TOKEN_IS_LINKED = booleanPreferencesKey(name = "device_token_is_linked")

        internal val USER_ROLE = stringPreferencesKey(name = "user_role")

        internal val SERVER_URL = stringPreferencesKey("server_url")
        internal val USE_SECURED_ENDPOINT = booleanPreferencesKey("use_secured_endpoint")
        internal val CERT_RENEWED = booleanPreferencesKey("cert_renewed")
    }
}
