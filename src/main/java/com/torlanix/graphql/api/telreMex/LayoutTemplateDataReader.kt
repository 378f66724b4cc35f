package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.fragment.LayoutTemplateData

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Builds the LayoutTemplateData fragment directly, with no extra checks or defaults.
 */
object LayoutTemplateDataReader : Function1<q, LayoutTemplateData> {
    override fun invoke(reader: q): LayoutTemplateData {
        return LayoutTemplateData.invoke(reader)
    }
}
