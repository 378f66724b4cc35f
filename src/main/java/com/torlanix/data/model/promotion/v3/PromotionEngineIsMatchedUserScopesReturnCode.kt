package com.torlanix.data.model.promotion.v3

/**
 * Body of GET /webapi/PromotionEngine/IsMatchedUserScopes; no caller reads its fields.
 */
class PromotionEngineIsMatchedUserScopesReturnCode
