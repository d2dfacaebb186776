/*
 * Supplies ContractDbToDomainMapper objects, which take no dependencies. create() always returns
 * the same factory, and each get() builds a new mapper.
 */
package com.valranix.debifi.android.feature.contract.data.mapper;

import dagger.internal.Factory;

public final class ContractDbToDomainMapper_Factory implements Factory<ContractDbToDomainMapper> {
  @Override
  public ContractDbToDomainMapper get() {
    return newInstance();
  }

  public static ContractDbToDomainMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContractDbToDomainMapper newInstance() {
    return new ContractDbToDomainMapper();
  }

  /**
   * The JVM initializes this holder once, on first use, so INSTANCE is created lazily and only
   * once.
   */
  private static final class InstanceHolder {
    static final ContractDbToDomainMapper_Factory INSTANCE = new ContractDbToDomainMapper_Factory();
  }
}
