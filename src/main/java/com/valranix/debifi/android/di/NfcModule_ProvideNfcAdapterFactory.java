/*
 * Supplies the NfcAdapter by passing a Context from its provider to
 * NfcModule.INSTANCE.provideNfcAdapter. The javax create overload wraps its provider with
 * Providers.asDaggerProvider, and the other stores it as given.
 */
package com.valranix.debifi.android.di;

import android.content.Context;
import android.nfc.NfcAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NfcModule_ProvideNfcAdapterFactory implements Factory<NfcAdapter> {
  private final Provider<Context> contextProvider;

  public NfcModule_ProvideNfcAdapterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NfcAdapter get() {
    // Every call fetches the Context and asks the module again, because this class keeps no
    // adapter between calls.
    return provideNfcAdapter(contextProvider.get());
  }

  public static NfcModule_ProvideNfcAdapterFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new NfcModule_ProvideNfcAdapterFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static NfcModule_ProvideNfcAdapterFactory create(
      Provider<Context> contextProvider) {
    return new NfcModule_ProvideNfcAdapterFactory(contextProvider);
  }

  public static NfcAdapter provideNfcAdapter(Context context) {
    // Unlike the other provider methods in this package, the result is not passed through
    // checkNotNullFromProvides. A null adapter from NfcModule therefore reaches consumers
    // unchanged, and they have to handle that case.
    return NfcModule.INSTANCE.provideNfcAdapter(context);
  }
}
