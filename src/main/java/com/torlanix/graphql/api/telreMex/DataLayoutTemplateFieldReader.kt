package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.q

object DataLayoutTemplateFieldReader : Function1<q.a, Android_getSalePageInitQuery.LayoutTemplate> {
    /**
     * The return type is non-null, so this result can never be null.
     */
    override fun invoke(reader: q.a): Android_getSalePageInitQuery.LayoutTemplate {
        return reader.b(LayoutTemplateReader)
    }
}
