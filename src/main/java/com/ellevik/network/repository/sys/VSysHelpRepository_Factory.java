package com.ellevik.network.repository.sys;

import com.ellevik.network.api.DataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VSysHelpRepository_Factory implements Factory<VSysHelpRepository> {
  private final Provider<DataApi> networkApiProvider;

  public VSysHelpRepository_Factory(Provider<DataApi> networkApiProvider) {
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public VSysHelpRepository get() {
    // Every get() builds a new VSysHelpRepository around whatever DataApi the provider returns at
    // that moment.
    return newInstance(networkApiProvider.get());
  }

  public static VSysHelpRepository_Factory create(Provider<DataApi> networkApiProvider) {
    return new VSysHelpRepository_Factory(networkApiProvider);
  }

  /**
   * Builds with a DataApi the caller already has, without touching networkApiProvider.
   */
  public static VSysHelpRepository newInstance(DataApi networkApi) {
    return new VSysHelpRepository(networkApi);
  }
}
