package com.torlanix.data.model.salepage

/**
 * Body of POST /webapi/SalePage/GetSalepageDataByIds; no caller reads its fields.
 */
class TelreMexByIds
