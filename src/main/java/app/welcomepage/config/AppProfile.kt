/*
 * Holds welcome-page configuration as an immutable value: domains and URLs as strings, feature
 * switches as booleans, a sold-out type code and a list of service types.
 */
package app.welcomepage.config

import app.shop.data.model.ServiceType

/**
 * Every field has a default, so AppProfile() gives empty strings, an empty list, zero, and false
 * flags except isEnabledDefaultRetailStorePage.
 */
data class AppProfile(
    val cdnDomain: String = "",
    val isOfficialUrlAvailable: Boolean = false,
    val isForcedOfficialDomain: Boolean = false,
    val officialUrl: String = "",
    val mobileDomain: String = "",
    val isFbFanPageWebView: Boolean = false,
    val isAntiFraud: Boolean = false,
    val isEnabledCartPreview: Boolean = false,
    val soldOutType: Int = 0,
    val serviceTypeList: List<ServiceType> = emptyList(),
    val isEnabledDefaultRetailStorePage: Boolean = true,
    val isEnableAddMultipleQuantities: Boolean = false,
    val isPassOuterMemberCode: Boolean = false,
    val isEnabledBackInStockAlert: Boolean = false
)
