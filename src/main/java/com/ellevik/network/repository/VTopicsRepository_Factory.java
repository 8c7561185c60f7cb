package com.ellevik.network.repository;

import com.ellevik.network.api.DataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VTopicsRepository_Factory implements Factory<VTopicsRepository> {
  private final Provider<DataApi> networkApiProvider;

  public VTopicsRepository_Factory(Provider<DataApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public VTopicsRepository get() {
    // Every get() builds a new VTopicsRepository around whatever DataApi the provider returns at
    // that moment.
    return newInstance(networkApiProvider.get());
  }

  public static VTopicsRepository_Factory create(Provider<DataApi> networkApiProvider) {
    return new VTopicsRepository_Factory(networkApiProvider);
  }

  /**
   * Builds with a DataApi the caller already has, without touching networkApiProvider.
   */
  public static VTopicsRepository newInstance(DataApi networkApi) {
    return new VTopicsRepository(networkApi);
  }
}
