package com.valranix.debifi.android.ui.bottomsheet;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContractDetailsViewModel_Factory implements Factory<ContractDetailsViewModel> {
  @Override
  public ContractDetailsViewModel get() {
    return newInstance();
  }

  // The factory holds no dependencies, so one shared instance serves every caller. The holder
  // class creates it only when create() first runs.
  public static ContractDetailsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContractDetailsViewModel newInstance() {
    return new ContractDetailsViewModel();
  }

  private static final class InstanceHolder {
    static final ContractDetailsViewModel_Factory INSTANCE = new ContractDetailsViewModel_Factory();
  }
}
