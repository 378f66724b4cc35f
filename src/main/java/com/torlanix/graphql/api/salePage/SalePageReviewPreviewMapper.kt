/*
 * Wraps the companion invoke of SalePageReviewPreview in Apollo's ResponseFieldMapper interface,
 * so it can be passed where a field mapper object is expected. Its map method delegates directly
 * and adds no logic.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SalePageReviewPreviewMapper : ResponseFieldMapper<Android_salePage_extraQuery.SalePageReviewPreview> {
    
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.SalePageReviewPreview =
      Android_salePage_extraQuery.SalePageReviewPreview.invoke(responseReader)
}
