/*
 * Builds a DomainSnapshotViewModel for dependency injection: each get() asks the stored
 * DomainRepository provider for an instance and hands it to newInstance, which calls the
 * constructor directly.
 */
package com.valranix.debifi.android.ui.domain.common;

import com.valranix.debifi.android.repository.domain.DomainRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DomainSnapshotViewModel_Factory implements Factory<DomainSnapshotViewModel> {
  private final Provider<DomainRepository> repoProvider;

  public DomainSnapshotViewModel_Factory(Provider<DomainRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public DomainSnapshotViewModel get() {
    // A new view model comes back on every call; whether the repository instance is shared between
    // them depends only on how its provider was bound.
    return newInstance(repoProvider.get());
  }

  public static DomainSnapshotViewModel_Factory create(Provider<DomainRepository> repoProvider) {
    return new DomainSnapshotViewModel_Factory(repoProvider);
  }

  public static DomainSnapshotViewModel_Factory create(
      javax.inject.Provider<DomainRepository> repoProvider) {
    return new DomainSnapshotViewModel_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static DomainSnapshotViewModel newInstance(DomainRepository repo) {
    return new DomainSnapshotViewModel(repo);
  }
}
