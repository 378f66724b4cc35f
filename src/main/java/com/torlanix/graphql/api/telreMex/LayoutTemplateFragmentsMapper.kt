package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adds no logic; the result is exactly what LayoutTemplate.Fragments.invoke builds.
 */
class LayoutTemplateFragmentsMapper : n<Android_getSalePageInitQuery.LayoutTemplate.Fragments> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.LayoutTemplate.Fragments {
        return Android_getSalePageInitQuery.LayoutTemplate.Fragments.invoke(responseReader)
    }
}
