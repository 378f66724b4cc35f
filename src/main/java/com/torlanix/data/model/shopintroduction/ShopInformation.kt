package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Body of WebApiService.getShopInformation: the return code and the shop information tabs' data. */
data class ShopInformation(val ReturnCode: String? = null, val Data: ShopInformationData? = null)

/** The shop's introduction, its shopping notice and its customer service contacts. */
data class ShopInformationData(
    val ShopIntroduction: String? = null,
    val ShopShoppingNoticeData: ShopShoppingNoticeData? = null,
    val CustomerServiceList: ArrayList<CustomerService>? = null,
    val ShopFunction: ShopFunction? = null
)

data class ShopShoppingNoticeData(val ShoppingNoticeHtml: String? = null)

/** One way to reach the shop's customer service, e.g. "Phone" and its number. */
@Parcelize
data class CustomerService(val Title: String? = null, val Content: String? = null) : Parcelable

/** The shop's customer service functions; handed to the customer service tab as they come. */
@Parcelize
class ShopFunction : Parcelable
