package com.torlanix.retrofit.apiservice;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The web API host, for Rx callers; WebApiServiceKt is the same host for coroutine callers.
 */
public interface WebApiService {

    /**
     * The number of items in the cart, as plain text.
     */
    @GET("/webapi/ShoppingCartV4/GetShoppingCartItemCount/{shopId}")
    Flowable<String> getShoppingCartItemCount(@Path("shopId") String shopId);

    /**
     * The shop information page's three tabs (ShopInformationTabFragment).
     */
    @GET("/webapi/Shop/GetShopInformation/{shopId}")
    Flowable<com.torlanix.data.model.shopintroduction.ShopInformation> getShopInformation(@Path("shopId") int shopId);
}
