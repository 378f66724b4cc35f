package app.shared.module.login.presenter

/** The set-password step: the password the member set finishes the register or the reset. */
interface LoginRegisterPresenter {
    fun start()
    fun finish(countryCode: String, countryProfileId: Int, cellPhone: String, password: String, isRegister: Boolean, isOptIn: Boolean)
    fun onDestroy()
}
