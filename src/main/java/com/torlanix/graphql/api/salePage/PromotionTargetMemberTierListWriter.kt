/*
 * Writes each PromotionTargetMemberTierList through its marshaller. A null list writes nothing. A
 * null item still calls writeObject with null, because run executes on the null marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

internal fun ResponseWriter.ListItemWriter.promotionTargetMemberTierList(list: List<Android_salePage_extraQuery.PromotionTargetMemberTierList?>?): Unit {
      list?.forEach { item -> item?.marshaller().run { writeObject(this) } }
    }
