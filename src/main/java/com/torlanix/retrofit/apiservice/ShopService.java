/*
 * Declares one Retrofit call that reads a single shop static setting, chosen by group name and
 * key.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop's static settings.
 */
public interface ShopService {

    /**
     * The shop id goes in the path, and the group name and key go as query parameters.
     */
    @GET("/webapi/Shop/GetShopStaticSettingByGroupNameKey/{shopId}")
    Flowable<ShopStaticSettingByGroupNameKeyResponse> getGetShopStaticSettingByGroupNameKey(
            @Path("shopId") int shopId, @Query("groupName") String groupName, @Query("key") String key);
}
