package com.torlanix.graphql.api.telreMex

import i.d.a.h.u.u

object LayoutTemplateListWriter : Function2<List<Android_getSalePageInitQuery.LayoutTemplate?>?, u.a, Unit> {
    override fun invoke(list: List<Android_getSalePageInitQuery.LayoutTemplate?>?, listItemWriter: u.a) {
        // A null list writes nothing; null elements are still passed on as null.
        if (list != null) {
            for (it in list) {
                listItemWriter.d(it?.marshaller())
            }
        }
    }
}
