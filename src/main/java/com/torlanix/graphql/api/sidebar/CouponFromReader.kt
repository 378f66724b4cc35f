package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A deserializer that interprets and deserializes the [ResponseReader] to a [Coupon] object.
 */
object CouponFromReader: Function1<ResponseReader, Android_getSidebarQuery.Coupon> {
  /**
   * Reads one Coupon from an object-level reader; field parsing is done by Coupon.invoke.
   */
  override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.Coupon =
      Android_getSidebarQuery.Coupon.invoke(reader)
}
