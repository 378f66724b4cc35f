package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.fragment.LayoutTemplateData

import i.d.a.h.u.q

/**
 * Builds the LayoutTemplateData fragment directly, with no extra checks or defaults.
 */
object LayoutTemplateDataReader : Function1<q, LayoutTemplateData> {
    override fun invoke(reader: q): LayoutTemplateData {
        return LayoutTemplateData.invoke(reader)
    }
}
