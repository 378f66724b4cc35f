/*
 * Adapts ResponseFieldMapper to the nested LayoutTemplate.Fragments type; map forwards the
 * response reader to its invoke without adding checks or defaults.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LayoutTemplateFragmentsMapper : ResponseFieldMapper<Android_getSalePageInitQuery.LayoutTemplate.Fragments> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInitQuery.LayoutTemplate.Fragments {
        return Android_getSalePageInitQuery.LayoutTemplate.Fragments.invoke(responseReader)
    }
}
