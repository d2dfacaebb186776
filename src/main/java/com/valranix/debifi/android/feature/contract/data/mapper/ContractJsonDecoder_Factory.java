/*
 * Supplies ContractJsonDecoder objects, which take no dependencies. create() hands out one shared
 * factory, and each get() builds a new decoder.
 */
package com.valranix.debifi.android.feature.contract.data.mapper;

import dagger.internal.Factory;

public final class ContractJsonDecoder_Factory implements Factory<ContractJsonDecoder> {
  @Override
  public ContractJsonDecoder get() {
    return newInstance();
  }

  public static ContractJsonDecoder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContractJsonDecoder newInstance() {
    return new ContractJsonDecoder();
  }

  /**
   * The holder is initialized once, when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final ContractJsonDecoder_Factory INSTANCE = new ContractJsonDecoder_Factory();
  }
}
