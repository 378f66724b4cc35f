package com.torlanix.data.model.referee

/**
 * Body of GET /webapi/AppReferee/InsertAppReferee; no caller reads its fields.
 */
class RefereeInsert
