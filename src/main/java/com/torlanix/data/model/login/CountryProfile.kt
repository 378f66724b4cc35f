package com.torlanix.data.model.login

/** A country the phone input offers: its profile id and dialling code. */
data class CountryProfile(val id: Int, val countryCode: String)
