/*
 * Wraps LayoutTemplate.invoke as a singleton function, so that DataLayoutTemplateFieldReader can
 * hand it to readObject for each list element.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

object LayoutTemplateReader : Function1<ResponseReader, Android_getSalePageInitQuery.LayoutTemplate> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInitQuery.LayoutTemplate {
        return Android_getSalePageInitQuery.LayoutTemplate.invoke(reader)
    }
}
