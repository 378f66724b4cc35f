/*
 * Reads the hotList field by passing this reader to the companion invoke of HotList.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.hotList(): Android_salePage_extraQuery.HotList? = Android_salePage_extraQuery.HotList.invoke(this)
