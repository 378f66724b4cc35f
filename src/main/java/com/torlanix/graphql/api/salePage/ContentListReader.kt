/*
 * Reads one list element as a nullable string using readString, with no conversion.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.ListItemReader.contentList(): String? = readString()
