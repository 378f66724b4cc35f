package com.torlanix.data.model.px

/**
 * Body of POST /webapi/LocationV2/ArrangeAvailableLocation; no caller reads its fields.
 */
class AvailableRetailStoreLocation
