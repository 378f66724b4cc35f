/*
 * Wraps the companion invoke of PromotionTargetMemberTierList in Apollo's ResponseFieldMapper
 * interface, so it can be passed where a field mapper object is expected. Its map method delegates
 * directly and adds no logic.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PromotionTargetMemberTierListMapper : ResponseFieldMapper<Android_salePage_extraQuery.PromotionTargetMemberTierList> {
    
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.PromotionTargetMemberTierList =
      Android_salePage_extraQuery.PromotionTargetMemberTierList.invoke(responseReader)
}
