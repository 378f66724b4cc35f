/*
 * Adapts ResponseFieldMapper to LayoutTemplate by forwarding the reader to LayoutTemplate.invoke;
 * LayoutTemplateReader offers the same call as a plain function.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LayoutTemplateMapper : ResponseFieldMapper<Android_getSalePageInitQuery.LayoutTemplate> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInitQuery.LayoutTemplate {
        return Android_getSalePageInitQuery.LayoutTemplate.invoke(responseReader)
    }
}
