/*
 * Reads the moreInfo field by passing this reader to the companion invoke of MoreInfo.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.moreInfo(): Android_salePage_extraQuery.MoreInfo? = Android_salePage_extraQuery.MoreInfo.invoke(this)
