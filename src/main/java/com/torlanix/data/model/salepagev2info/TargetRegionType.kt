package com.torlanix.data.model.salepagev2info

/** Where a promotion applies: everywhere, or only some regions of the country. */
enum class TargetRegionType {
    All, CountryRegion;

    companion object {
        /** The type a promotion's targetRegionTypeDef names; none or an unknown name is All. */
        @JvmStatic
        fun from(typeDef: String?): TargetRegionType = values().firstOrNull { it.name.equals(typeDef, true) } ?: All
    }
}
