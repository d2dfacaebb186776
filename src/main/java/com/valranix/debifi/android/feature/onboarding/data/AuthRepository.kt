/*
 * Derives one onboarding and sign-in state from boolean flags and the email held in DataStore,
 * plus the token, PIN hash, salt, certificate and device key held in encrypted shared preferences.
 * The mapping runs again only when DataStore emits, so values written to the encrypted preferences
 * show up once a later DataStore update arrives. The result is shared eagerly in the app scope and
 * starts as Unknown until the first read finishes.
 */
package com.valranix.debifi.android.feature.onboarding.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.security.crypto.EncryptedSharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@Singleton
class AuthRepository @Inject constructor(
    dataStore: DataStore<Preferences>,
    private val encryptedSharedPreferences: EncryptedSharedPreferences,
    appScope: CoroutineScope,
) {

    /**
     * Unknown appears only before the first DataStore emission; the mapping itself never returns
     * it.
     */
    sealed interface AuthState {
        data object Unknown : AuthState
        data object NotAuthenticated : AuthState
        data class HasSignUpToken(val email: String, val isPinSet: Boolean, val is2faSet: Boolean, val isBackupMade: Boolean) : AuthState
        data class HasSignInToken(val email: String, val isPinSet: Boolean, val is2faSet: Boolean, val isBackupMade: Boolean) : AuthState
        /** 2FA and backup done; certificate and device private key present. */
        data object HasSignInCert : AuthState
        /** 2FA, PIN and backup done. */
        data object BackupDone : AuthState
        /** PIN and backup done; certificate and device private key present. */
        data object Linked : AuthState
    }

    val authState: StateFlow<AuthState> =
        dataStore.data.map {
            val is2faSet = it[IS_2FA] == true
            val isBackupMade = it[IS_BACKUP] == true
            val email = it[EMAIL]

            // A blank or missing email skips the encrypted reads and leaves all five secrets null,
            // so the state falls through to NotAuthenticated.
            val token = if (email.isNullOrBlank()) null else encryptedSharedPreferences.getString("session_token", null)
            val encryptedPin = if (email.isNullOrBlank()) null else encryptedSharedPreferences.getString("encrypted_pin", null)
            val pinSalt = if (email.isNullOrBlank()) null else encryptedSharedPreferences.getString("pin_salt", null)
            val cert = if (email.isNullOrBlank()) null else encryptedSharedPreferences.getString("CERTIFICATE", null)
            val deviceKey = if (email.isNullOrBlank()) null else encryptedSharedPreferences.getString("CERTIFICATE_PRIVATE_KEY_PEM", null)

            // The stored flag alone does not count: both the encrypted PIN and its salt must also
            // be non-blank.
            val isPinSet = it[IS_PIN] == true && !encryptedPin.isNullOrBlank() && !pinSalt.isNullOrBlank()

            // Branches are checked in order and the first match wins. For example, with email,
            // token, PIN, backup, certificate and key present but no 2FA, the result is still
            // Linked.
            when {
                !email.isNullOrBlank() && !token.isNullOrBlank() && isPinSet && isBackupMade &&
                    !cert.isNullOrBlank() && !deviceKey.isNullOrBlank() -> AuthState.Linked
                !email.isNullOrBlank() && !token.isNullOrBlank() && isPinSet && is2faSet && isBackupMade -> AuthState.BackupDone
                !email.isNullOrBlank() && !token.isNullOrBlank() && is2faSet && isBackupMade &&
                    !cert.isNullOrBlank() && !deviceKey.isNullOrBlank() -> AuthState.HasSignInCert
                // Here isPinSet is always false, because a true value with 2FA and backup would
                // already have matched BackupDone.
                !email.isNullOrBlank() && !token.isNullOrBlank() && is2faSet && isBackupMade -> AuthState.HasSignInToken(email, isPinSet, true, true)
                // This catches any remaining email-and-token case, such as 2FA set but no backup
                // made.
                !email.isNullOrBlank() && !token.isNullOrBlank() -> AuthState.HasSignUpToken(email, isPinSet, is2faSet, isBackupMade)
                else -> AuthState.NotAuthenticated
            }
        }.stateIn(
            appScope,
            SharingStarted.Eagerly,
            AuthState.Unknown
        )

    /**
     * These key names must match the ones used wherever these preferences are written, or the
     * flags read as false.
     */
    companion object {
        private val EMAIL = stringPreferencesKey("email")
        private val IS_PIN = booleanPreferencesKey("is_pin_set")
        private val IS_2FA = booleanPreferencesKey("is_2fa_set")
        private val IS_BACKUP = booleanPreferencesKey("is_keystore_backup_made")
    }
}
