/*
 * Reads one list element as a nullable object and passes its nested reader to the
 * ResponseReader.promotionTargetMemberTierList extension to build the item.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.ListItemReader.promotionTargetMemberTierList(): Android_salePage_extraQuery.PromotionTargetMemberTierList? = readObject { reader ->
      reader.promotionTargetMemberTierList()
    }
