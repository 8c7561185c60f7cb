package com.ellevik.network.repository.record;

import com.ellevik.network.api.DataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VRecordRepository_Factory implements Factory<VRecordRepository> {
  private final Provider<DataApi> networkApiProvider;

  public VRecordRepository_Factory(Provider<DataApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public VRecordRepository get() {
    // Every get() builds a new VRecordRepository around whatever DataApi the provider returns at
    // that moment.
    return newInstance(networkApiProvider.get());
  }

  public static VRecordRepository_Factory create(Provider<DataApi> networkApiProvider) {
    return new VRecordRepository_Factory(networkApiProvider);
  }

  /**
   * Builds with a DataApi the caller already has, without touching networkApiProvider.
   */
  public static VRecordRepository newInstance(DataApi networkApi) {
    return new VRecordRepository(networkApi);
  }
}
