/*
 * Builds EncryptedSharedPreferences stored in the file enc_prefs, with keys and values encrypted
 * under a master key kept at the library's default alias.
 */
package com.valranix.debifi.android.utils

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class EncryptedSharedPreferencesFactory {
    companion object {
        /**
         * Changing this name points the factory at a different file, so values stored under the
         * old name can no longer be read through it.
         */
        const val PREFRENCES_FILE_NAME = "enc_prefs"

        fun create(context: Context): EncryptedSharedPreferences {
            // Every call asks for the default alias, so all callers share one AES256_GCM master
            // key.
            val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            // SIV encrypts key names deterministically, so lookups by name still match, while
            // values use GCM. The cast is needed because create returns plain SharedPreferences.
            return EncryptedSharedPreferences.create(
                context,
                PREFRENCES_FILE_NAME,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            ) as EncryptedSharedPreferences
        }
    }
}
