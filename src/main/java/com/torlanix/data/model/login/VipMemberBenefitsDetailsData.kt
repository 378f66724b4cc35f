package com.torlanix.data.model.login

/** The Data of VipMemberBenefitsDetails; no caller reads a field of it yet. */
class VipMemberBenefitsDetailsData
