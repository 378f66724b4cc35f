/*
 * Declares one suspend GET whose entire address comes from the caller's @Url argument, decoded as
 * OuterPoint.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brand.OuterPoint

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface DynamicApiService {
    @GET
    suspend fun getFamilyPoint(
        @Url url: String?
    ): Response<OuterPoint>
}
