package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adds no logic; the result is exactly what TelreMex.Fragments.invoke builds.
 */
class TelreMexFragmentsMapper : n<Android_getSalePageInitQuery.TelreMex.Fragments> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.TelreMex.Fragments {
        return Android_getSalePageInitQuery.TelreMex.Fragments.invoke(responseReader)
    }
}
