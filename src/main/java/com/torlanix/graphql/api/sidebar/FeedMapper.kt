/*
 * Wraps Feed.invoke as a ResponseFieldMapper: map hands the reader straight to it and returns the
 * Feed it builds.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Data reader implementation for feed.
 */

object FeedMapper : ResponseFieldMapper<Android_getSidebarQuery.Feed> {
  override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Feed = Android_getSidebarQuery.Feed.invoke(responseReader)
}
