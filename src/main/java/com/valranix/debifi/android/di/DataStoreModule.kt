/*
 * Provides, as singletons, a preferences DataStore and an EncryptedSharedPreferences instance. The
 * DataStore uses a file named from USER_PREFERENCES. On first use it migrates keys from the
 * SharedPreferences file with that same name. A corrupt file is replaced with empty preferences
 * instead of failing reads.
 */
package com.valranix.debifi.android.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.security.crypto.EncryptedSharedPreferences
import com.valranix.debifi.android.utils.EncryptedSharedPreferencesFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Name shared by the legacy SharedPreferences file and the DataStore file.
 */
private const val USER_PREFERENCES = "user_preferences"

@Module
object DataStoreModule {

  /**
   * Singleton is required because DataStore allows only one active instance per file. Its IO scope
   * uses SupervisorJob, so one failed child job does not cancel the scope.
   */
  @Provides
  @Singleton
  fun providePreferencesDataStore(
    @ApplicationContext appContext: Context
  ): DataStore<Preferences> =
    PreferenceDataStoreFactory.create(
      corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
      ),
      migrations = listOf(SharedPreferencesMigration(appContext, USER_PREFERENCES)),
      scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
      produceFile = { appContext.preferencesDataStoreFile(USER_PREFERENCES) }
    )

  /**
   * Creation is delegated to EncryptedSharedPreferencesFactory with the application context.
   */
  @Provides
  @Singleton
  fun provideEncryptedPreferences(@ApplicationContext appContext: Context): EncryptedSharedPreferences =
    EncryptedSharedPreferencesFactory.create(appContext)

}
