package com.torlanix.data.model.px

/**
 * Body of GET /webapi/RetailStore/HadSelectedService; no caller reads its fields.
 */
class MemberSelectedRetailStore
