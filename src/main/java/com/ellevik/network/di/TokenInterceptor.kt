/*
 * Adds a Bearer Authorization header to every outgoing request when a non-empty token is stored
 * under KEY_TOKEN; otherwise the request goes out unchanged. The token is read on each call, so a
 * newly saved or cleared token applies to the next request.
 */
package com.ellevik.network.di

import com.ellevik.common.StorageUtils

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        //获取请求
        val originalRequest = chain.request()
        //获取储存的token
        val token = StorageUtils.getString("KEY_TOKEN")
        //如果token不为空
        if (!token.isNullOrEmpty()) {
            //重新请求
            val authorizedRequest = originalRequest.newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
            return chain.proceed(authorizedRequest)
        }
        return chain.proceed(originalRequest)
    }
}
