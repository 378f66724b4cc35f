/*
 * Reads one list element as a nullable object and passes its nested reader to the
 * ResponseReader.review extension.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.ListItemReader.review(): Android_salePage_extraQuery.Review? = readObject { reader ->
      reader.review()
    }
