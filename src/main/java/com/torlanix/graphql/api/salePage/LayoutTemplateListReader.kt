/*
 * Reads one list element as a nullable object and hands its nested reader to the
 * ResponseReader.layoutTemplate extension, which builds the LayoutTemplate.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.ListItemReader.layoutTemplate(): Android_salePage_extraQuery.LayoutTemplate? = readObject { reader
      ->
      reader.layoutTemplate()
    }
