package com.torlanix.retrofit.apiservice;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest;
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

/**
 * The web API host, for Rx callers; WebApiServiceKt is the same host for coroutine callers.
 */
public interface WebApiService {

    /**
     * The number of items in the cart, as plain text.
     */
    @GET("/webapi/ShoppingCartV4/GetShoppingCartItemCount/{shopId}")
    Flowable<String> getShoppingCartItemCount(@Path("shopId") String shopId);

    /** Adds the SKU to the cart (the SKU panel); API5101 is success, other codes carry the message. */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/InsertItem/")
    Flowable<com.torlanix.data.model.apiresponse.ReturnCode> addToShoppingCart(@Field("shopId") int shopId, @Field("salePageId") long salePageId,
        @Field("saleProductSKUId") long saleProductSkuId, @Field("qty") int qty, @Field("OptionalTypeDef") String optionalTypeDef, @Field("OptionalTypeId") int optionalTypeId);

    /** Sets a cart line's quantity, in InsertItem's form (the cart screen's edits); 0 removes the line. */
    @FormUrlEncoded
    @POST("/webapi/ShoppingCartV4/UpdateItem/")
    Flowable<com.torlanix.data.model.apiresponse.ReturnCode> updateShoppingCartItem(@Field("shopId") int shopId, @Field("salePageId") long salePageId,
        @Field("saleProductSKUId") long saleProductSkuId, @Field("qty") int qty);

    /** The cart with its checkout, for the shipping area given (0: the cart's own). */
    @GET("/webapi/ShoppingCartV4/GetShoppingCart/{shopId}")
    Flowable<ShoppingCartV4> getShoppingCart(@Path("shopId") String shopId, @Query("shippingAreaId") long shippingAreaId);

    /** The promotions of the cart's sale pages in its shipping area. */
    @POST("/webapi/ShoppingCartV4/GetPromotion")
    Flowable<ShoppingCartPromotionResponse> getShoppingCartPromotion(@Body ShoppingCartPromotionRequest request);
    /**
     * The shop information page's three tabs (ShopInformationTabFragment).
     */
    @GET("/webapi/Shop/GetShopInformation/{shopId}")
    Flowable<com.torlanix.data.model.shopintroduction.ShopInformation> getShopInformation(@Path("shopId") int shopId);
}
