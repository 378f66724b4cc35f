/*
 * Wraps the CouponList parser as an Apollo ResponseFieldMapper, forwarding the reader to
 * CouponList's invoke function and returning its result.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CouponListMapper : ResponseFieldMapper<Android_getSidebarQuery.CouponList?> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CouponList? =
        Android_getSidebarQuery.CouponList.invoke(responseReader)
}
