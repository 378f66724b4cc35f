package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName

/** The shop's registration setting for a member: opt-in and the profile columns it requires. */
class RegistrationSettingMember(
    @SerializedName("RegistrationSetting") val registrationSettingEntity: RegistrationSetting?
) {
    class RegistrationSetting(
        @SerializedName("IsEnableRegistrationSetting") val isEnableRegistrationSetting: Boolean,
        @SerializedName("IsEnableOptIn") val isEnableOptIn: Boolean,
        @SerializedName("IsEnableRequiredProfile") val isEnableRequiredProfile: Boolean,
        @SerializedName("OptIn") val optIn: OptIn,
        @SerializedName("RequiredProfile") val requiredProfile: RequiredProfile?
    )

    /** Whether the opt-in box starts checked. */
    class OptIn(@SerializedName("Default") val default: Boolean)

    class RequiredProfile(@SerializedName("ColumnList") val columnList: List<Profile?>?)
}

/** A profile column: whether the shop uses it, and the member's value. */
class Profile(@SerializedName("IsUsing") val isUsing: Boolean, @SerializedName("Value") val value: String?)
