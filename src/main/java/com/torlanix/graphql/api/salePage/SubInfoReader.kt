/*
 * Reads the subInfo field by passing this reader to the companion invoke of SubInfo.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.subInfo(): Android_salePage_extraQuery.SubInfo? = Android_salePage_extraQuery.SubInfo.invoke(this)
