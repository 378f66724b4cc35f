/*
 * Reads the moreInfoVideo field by passing this reader to the companion invoke of MoreInfoVideo.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.moreInfoVideo(): Android_salePage_extraQuery.MoreInfoVideo? = Android_salePage_extraQuery.MoreInfoVideo.invoke(this)
