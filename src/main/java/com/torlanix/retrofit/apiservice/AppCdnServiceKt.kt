package com.torlanix.retrofit.apiservice

import app.welcomepage.config.AppProfile
import app.welcomepage.data.RetailStoreChannelWrapper
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The app CDN host: the app's profile and the shop's retail store channels.
 */
interface AppCdnServiceKt {
    @GET("/app/GetAppProfile/{shopId}")
    suspend fun getAppProfile(@Path("shopId") shopId: Int): Response<AppProfile>

    @GET("/app/GetRetailStoreChannels/{shopId}")
    suspend fun getRetailStoreChannels(@Path("shopId") shopId: Int): Response<List<RetailStoreChannelWrapper>>
}
