/*
 * Lets Apollo parse the fragments nested in TelreMex through the ResponseFieldMapper interface,
 * for call sites that take a mapper object rather than a function.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adds no logic; the result is exactly what TelreMex.Fragments.invoke builds.
 */
class TelreMexFragmentsMapper : ResponseFieldMapper<Android_getSalePageInitQuery.TelreMex.Fragments> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInitQuery.TelreMex.Fragments {
        return Android_getSalePageInitQuery.TelreMex.Fragments.invoke(responseReader)
    }
}
