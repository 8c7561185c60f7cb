package com.ellevik.network.di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.Call;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitClientFactory implements Factory<Retrofit> {
  private final Provider<Json> networkJsonProvider;

  private final Provider<Call.Factory> okhttpCallFactoryProvider;

  public NetworkModule_ProvidesRetrofitClientFactory(Provider<Json> networkJsonProvider,
      Provider<Call.Factory> okhttpCallFactoryProvider) {
    this.networkJsonProvider = networkJsonProvider;
    this.okhttpCallFactoryProvider = okhttpCallFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy delays the call factory until the module first calls get() on it, then
    // keeps that one instance for later calls.
    return providesRetrofitClient(networkJsonProvider.get(), DoubleCheck.lazy(okhttpCallFactoryProvider));
  }

  public static NetworkModule_ProvidesRetrofitClientFactory create(
      Provider<Json> networkJsonProvider, Provider<Call.Factory> okhttpCallFactoryProvider) {
    return new NetworkModule_ProvidesRetrofitClientFactory(networkJsonProvider, okhttpCallFactoryProvider);
  }

  /**
   * Callers passing their own Lazy skip the caching above; a null Retrofit from the module throws.
   */
  public static Retrofit providesRetrofitClient(Json networkJson,
      Lazy<Call.Factory> okhttpCallFactory) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesRetrofitClient(networkJson, okhttpCallFactory));
  }
}
