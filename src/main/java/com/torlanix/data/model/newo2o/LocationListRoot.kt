package com.torlanix.data.model.newo2o

/**
 * Body of GET /webapi/LocationV2/GetLocationList; no caller reads its fields.
 */
class LocationListRoot
