/*
 * Provides the device's default NFC adapter once per component.
 */
package com.valranix.debifi.android.di

import android.content.Context
import android.nfc.NfcAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object NfcModule {
  @Provides
  @Singleton
  fun provideNfcAdapter(@ApplicationContext context: Context) : NfcAdapter? {
    // getDefaultAdapter returns null on devices without NFC, so consumers must handle null.
    return NfcAdapter.getDefaultAdapter(context)
  }
}
