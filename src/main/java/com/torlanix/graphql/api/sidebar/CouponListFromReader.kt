package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader] to a [CouponList] object.
 */
object CouponListFromReader: Function1<ResponseReader, Android_getSidebarQuery.CouponList> {
  /**
   * Reads one CouponList from an object-level reader; field parsing is done by CouponList.invoke.
   */
  override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.CouponList =
      Android_getSidebarQuery.CouponList.invoke(reader)
}
