/*
 * Builds the network stack for the singleton component. A lenient Json instance and one
 * OkHttpClient feed into Retrofit, and Retrofit produces the DataApi service that the rest of the
 * code calls. Only the Json, the client and DataApi are scoped as singletons.
 */
package com.ellevik.network.di

import androidx.tracing.trace

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ellevik.network.Constants
import com.ellevik.network.api.DataApi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.serialization.json.Json

import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * Dagger 提供 Retrofit Service 基础类
 *
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * ignoreUnknownKeys lets a response carry fields the models do not declare without failing
     * decoding.
     */
    @Provides
    @Singleton
    fun providesNetworkJson(): Json = Json { ignoreUnknownKeys = true }

    /**
     * Retrofit 拦截类配置
     */
    @Provides
    @Singleton
    fun okHttpCallFactory(): Call.Factory = trace("OkHttpClient") {
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees the request after the Authorization header is set.
        OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor())
            .addInterceptor(HttpLoggingInterceptor())
            .build()
    }

    /**
     * Retrofit 设置
     */
    @Provides
    fun providesRetrofitClient(
        networkJson: Json,
        okhttpCallFactory: dagger.Lazy<Call.Factory>
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(Constants.BASE_URL)
            .callFactory {
                // The client is reached through dagger.Lazy, so building Retrofit does not create
                // OkHttpClient; it is created on the first call, and the same instance is reused
                // after that.
                okhttpCallFactory.get().newCall(it)
            }
            .addConverterFactory(networkJson.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    /**
     * DataApi is a singleton, so the unscoped Retrofit provider runs only once for it.
     */
    @Provides
    @Singleton
    fun provideApiService(
        retrofit: Retrofit
    ): DataApi = retrofit.create(DataApi::class.java)
}
