package com.torlanix.data.model.memberzone

/**
 * Body of GET /WebApi/LoyaltyPoint/GetPoints; no caller reads its fields.
 */
class TotalBalancePointReturnCode
