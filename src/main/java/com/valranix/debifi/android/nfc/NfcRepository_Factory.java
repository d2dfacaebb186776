/*
 * Supplies NfcRepository objects, which need no dependencies. create() returns one shared factory
 * from a nested holder class that the JVM initializes on first use, while get() still builds a new
 * repository on each call.
 */
package com.valranix.debifi.android.nfc;

import dagger.internal.Factory;

public final class NfcRepository_Factory implements Factory<NfcRepository> {
  @Override
  public NfcRepository get() {
    return newInstance();
  }

  public static NfcRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NfcRepository newInstance() {
    return new NfcRepository();
  }

  private static final class InstanceHolder {
    static final NfcRepository_Factory INSTANCE = new NfcRepository_Factory();
  }
}
