package com.ellevik.network.repository.user;

import com.ellevik.network.api.DataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VUserRepository_Factory implements Factory<VUserRepository> {
  private final Provider<DataApi> networkApiProvider;

  public VUserRepository_Factory(Provider<DataApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public VUserRepository get() {
    // Every get() builds a new VUserRepository around whatever DataApi the provider returns at
    // that moment.
    return newInstance(networkApiProvider.get());
  }

  public static VUserRepository_Factory create(Provider<DataApi> networkApiProvider) {
    return new VUserRepository_Factory(networkApiProvider);
  }

  /**
   * Builds with a DataApi the caller already has, skipping networkApiProvider.
   */
  public static VUserRepository newInstance(DataApi networkApi) {
    return new VUserRepository(networkApi);
  }
}
