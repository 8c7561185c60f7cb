package com.ellevik.network.repository.practise;

import com.ellevik.network.api.DataApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VPractiseRepository_Factory implements Factory<VPractiseRepository> {
  private final Provider<DataApi> apiProvider;

  public VPractiseRepository_Factory(Provider<DataApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VPractiseRepository get() {
    // Each get() yields a new VPractiseRepository wrapping the DataApi the provider returns then.
    return newInstance(apiProvider.get());
  }

  public static VPractiseRepository_Factory create(Provider<DataApi> apiProvider) {
    return new VPractiseRepository_Factory(apiProvider);
  }

  /**
   * Builds from a DataApi the caller supplies, skipping apiProvider.
   */
  public static VPractiseRepository newInstance(DataApi api) {
    return new VPractiseRepository(api);
  }
}
