package com.torlanix.data.model.cytero

/**
 * Body of POST /WebApi/PromoCode/DispatchPromoCode; no caller reads its fields.
 */
class DispatchCodeResponse
