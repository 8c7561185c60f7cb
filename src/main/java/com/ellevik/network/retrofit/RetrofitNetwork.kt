/*
 * Builds one OkHttpClient and, on top of it, a Retrofit DataApi for a fixed base URL, with Gson
 * converting bodies. As a Singleton, this client and API are created once per injection scope.
 */
package com.ellevik.network.retrofit

import android.util.Log

import com.ellevik.network.api.DataApi

import dagger.Lazy

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class RetrofitNetwork @Inject constructor(
    networkJson: Json,
    okhttpCallFactory: dagger.Lazy<Call.Factory>,
) {

    /**
     * callTimeout caps the whole call, retries included, at 10 seconds, while connect, read and
     * write each get their own 10-second limit. With redirects off, a 3xx response reaches the
     * caller instead of being followed.
     */
    private val mOkClient = OkHttpClient
        .Builder()
        .callTimeout(10, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .followRedirects(false)
        // Request and response bodies carry passwords and SMS codes, so only the request line is logged
        .addInterceptor(HttpLoggingInterceptor {
            log("log: $it")
        }.setLevel(HttpLoggingInterceptor.Level.BASIC))
        .build()

    /**
     * Uses mOkClient, so every DataApi request gets the timeouts and logging set above.
     */
    private val networkApi = Retrofit.Builder()
        .baseUrl("https://api.learning.example")
        .client(mOkClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(DataApi::class.java)
}

private fun log(e: String) {
    Log.d("OKHTTP", e)
}
