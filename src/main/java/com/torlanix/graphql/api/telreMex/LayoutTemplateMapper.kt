package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adds no logic; the result is exactly what LayoutTemplate.invoke builds.
 */
class LayoutTemplateMapper : n<Android_getSalePageInitQuery.LayoutTemplate> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.LayoutTemplate {
        return Android_getSalePageInitQuery.LayoutTemplate.invoke(responseReader)
    }
}
