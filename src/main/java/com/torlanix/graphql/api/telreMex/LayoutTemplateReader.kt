package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * The element builder that DataLayoutTemplateFieldReader hands to reader.b.
 */
object LayoutTemplateReader : Function1<q, Android_getSalePageInitQuery.LayoutTemplate> {
    override fun invoke(reader: q): Android_getSalePageInitQuery.LayoutTemplate {
        return Android_getSalePageInitQuery.LayoutTemplate.invoke(reader)
    }
}
