/*
 * Exposes the LayoutTemplateData fragment's parsing as a plain function object that forwards the
 * reader unchanged to LayoutTemplateData.invoke.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.fragment.LayoutTemplateData

import com.apollographql.apollo.api.internal.ResponseReader

object LayoutTemplateDataReader : Function1<ResponseReader, LayoutTemplateData> {
    override fun invoke(reader: ResponseReader): LayoutTemplateData {
        return LayoutTemplateData.invoke(reader)
    }
}
