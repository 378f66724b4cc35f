/*
 * Reads the mainInfo field by passing this reader to the companion invoke of MainInfo.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.mainInfo(): Android_salePage_extraQuery.MainInfo? = Android_salePage_extraQuery.MainInfo.invoke(this)
