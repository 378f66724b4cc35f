package com.torlanix.shoppingcart.api

import app.api.coroutines.ApiClientCoroutines
import com.torlanix.retrofit.apiservice.WebApiServiceKt

/** The cart's web API (InsertItem), the coroutine web API client the network stack sets up. */
object NyShoppingCartApiClient {
    @JvmStatic
    fun getService(): WebApiServiceKt = ApiClientCoroutines.webApiClient
}
