/*
 * Builds a non-null PromotionTargetMemberTierList by passing this reader to its companion invoke.
 * The matching ListItemReader extension calls this for each element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal fun ResponseReader.promotionTargetMemberTierList(): Android_salePage_extraQuery.PromotionTargetMemberTierList = Android_salePage_extraQuery.PromotionTargetMemberTierList.invoke(this)
