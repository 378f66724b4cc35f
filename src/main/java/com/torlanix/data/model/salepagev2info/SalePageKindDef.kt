package com.torlanix.data.model.salepagev2info

/** The kind of a sale page, as the product page is opened with it. */
enum class SalePageKindDef { Normal }
