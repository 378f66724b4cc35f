package com.torlanix.data.model.px

/**
 * Body of POST webapi/LocationV2/GetNearbyLocations; no caller reads its fields.
 */
class NearbyLocations
