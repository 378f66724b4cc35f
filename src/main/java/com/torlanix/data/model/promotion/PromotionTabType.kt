/*
 * The tab types Gson can match from a PromotionTab's Type string.
 */
package com.torlanix.data.model.promotion

enum class PromotionTabType {
    CrmMemberTierTotalPrice,

    Region
}
