package app.shared.module.login.view

/** The set-password step as its presenter drives it (LoginRegisterFragment). */
interface LoginRegisterView {
    fun showNextStepText()
    fun showOptIn(isInitialChecked: Boolean)
    fun showWarningDialog(message: String)
    fun showPasswordError(message: String)
    fun showProgress()
    fun hideProgress()
    fun showErrorDialog(message: String)
    fun showMessageDialog(message: String)
}
