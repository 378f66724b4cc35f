/*
 * Wraps the companion invoke of MoreInfoVideo in Apollo's ResponseFieldMapper interface, so it can
 * be passed where a field mapper object is expected. Its map method adds no logic of its own.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MoreInfoVideoMapper : ResponseFieldMapper<Android_salePage_extraQuery.MoreInfoVideo> {
    
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.MoreInfoVideo = Android_salePage_extraQuery.MoreInfoVideo.invoke(responseReader)
}
