package app.login.phone.input

import com.torlanix.data.model.login.CountryProfile

/** Told when the member has entered a country and phone number. */
interface CountryPhoneInputListener {
    fun onCountryPhoneInput(countryProfile: CountryProfile, cellPhone: String)
}
