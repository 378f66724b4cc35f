/*
 * Wraps the Coupon parser as an Apollo ResponseFieldMapper, forwarding the reader to Coupon's
 * invoke function and returning its result.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CouponMapper : ResponseFieldMapper<Android_getSidebarQuery.Coupon?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Coupon? =
        Android_getSidebarQuery.Coupon.invoke(responseReader)
}
