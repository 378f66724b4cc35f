package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adds no logic; the result is exactly what LayoutTemplate.invoke builds.
 */
class LayoutTemplateMapper : n<Android_getSalePageInitQuery.LayoutTemplate> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.LayoutTemplate {
        return Android_getSalePageInitQuery.LayoutTemplate.invoke(responseReader)
    }
}
