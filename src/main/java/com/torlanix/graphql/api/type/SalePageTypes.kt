package com.torlanix.graphql.api.type

/** Where a sale page is asked from; the queries send rawValue. */
enum class SalePageSourceType(val rawValue: String) {
    ANDROIDAPP("ANDROIDAPP"),
    IOSAPP("IOSAPP"),
    WEB("WEB")
}
