/*
 * Supplies TelreMex parsing through Apollo's ResponseFieldMapper interface, for call sites that
 * take a mapper object instead of a plain function.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adds no logic; TelreMexReader calls the same invoke.
 */
class TelreMexMapper : ResponseFieldMapper<Android_getSalePageInitQuery.TelreMex> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInitQuery.TelreMex {
        return Android_getSalePageInitQuery.TelreMex.invoke(responseReader)
    }
}
