package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.n
import i.d.a.h.u.q

/**
 * Adds no logic; the result is exactly what LayoutTemplate.Fragments.invoke builds.
 */
class LayoutTemplateFragmentsMapper : n<Android_getSalePageInitQuery.LayoutTemplate.Fragments> {
    override fun map(responseReader: q): Android_getSalePageInitQuery.LayoutTemplate.Fragments {
        return Android_getSalePageInitQuery.LayoutTemplate.Fragments.invoke(responseReader)
    }
}
