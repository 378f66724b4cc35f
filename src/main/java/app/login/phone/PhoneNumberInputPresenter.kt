package app.login.phone

import app.login.phone.input.CountryPhoneInputListener

/** The phone number input the login screen reads: the chosen country and the number typed. */
interface PhoneNumberInputPresenter {
    val cellPhone: String
    val countryCode: String
    val countryProfileId: Int

    fun setCountryPhoneInputListener(listener: CountryPhoneInputListener)
    fun initView()
    fun showInputError(message: String?)
}
