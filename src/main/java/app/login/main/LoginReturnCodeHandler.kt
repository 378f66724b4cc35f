/*
 * Maps a login return code to a view action: some codes open the register page in reset-password
 * mode, others show the server message, and the rest do nothing.
 */
package app.login.main

import app.login.checksum.page.LoginPageType
import com.torlanix.data.model.login.LoginReturnCode

internal class LoginReturnCodeHandler(private val presenter: LoginMainPresenter, private val account: String, private val accountType: Int, private val password: String) : Function1<LoginReturnCode, Unit> {
    override fun invoke(t: LoginReturnCode) {
        // API3152 and any unlisted code leave the view unchanged.
        when (t.ReturnCode) {
            "API3001" -> {
                presenter.view.showRegisterPage(account, accountType, password, LoginPageType.ResetPassword, true, false, "", true)
            }
            "API3152" -> {
            }
            "API3154" -> {
                // Same call as for API3001, except that the sixth argument is true instead of
                // false.
                presenter.view.showRegisterPage(account, accountType, password, LoginPageType.ResetPassword, true, true, "", true)
            }
            "API3155" -> {
                presenter.view.showErrorMessage(t.Message ?: "")
            }
            "API3159" -> {
                presenter.view.showErrorMessage(t.Message ?: "")
            }
        }
    }
}
