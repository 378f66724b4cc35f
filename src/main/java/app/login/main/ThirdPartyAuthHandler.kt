/*
 * Only for code API3261 with data present and the member flag set, it stores the auth URL in
 * savedAccount and shows the auth info.
 */
package app.login.main

import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot

internal class ThirdPartyAuthHandler(private val presenter: LoginMainPresenter) : Function1<ThirdPartyAuthInfoRoot, Unit> {
    override fun invoke(t: ThirdPartyAuthInfoRoot) {
        if ((t.returnCode == "API3261") && t.data != null) {
            if (t.data!!.isThirdPartyAuthＭember) {
                presenter.savedAccount = t.data!!.thirdPartyAuthUrl
                presenter.view.showThirdPartyAuthInfo(t)
            }
        }
    }
}
