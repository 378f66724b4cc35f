/*
 * Reads one list element as a nested object and builds a LayoutTemplate from that object's reader
 * through LayoutTemplateReader.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.ResponseReader

object DataLayoutTemplateFieldReader : Function1<ResponseReader.ListItemReader, Android_getSalePageInitQuery.LayoutTemplate> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSalePageInitQuery.LayoutTemplate {
        return reader.readObject(LayoutTemplateReader)
    }
}
