package com.torlanix.data.model.newo2o

/**
 * Body of GET /webapi/LocationV2/GetLocationListByArea; no caller reads its fields.
 */
class LocationListByCityRoot
