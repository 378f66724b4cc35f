/*
 * Shows the first of the received layout templates as the login ad; an empty list shows nothing.
 */
package app.login.main

import com.torlanix.data.model.layout.LayoutTemplateData

internal class LayoutTemplateHandler(private val presenter: LoginMainPresenter) : Function1<ArrayList<LayoutTemplateData>, Unit> {
    override fun invoke(layout: ArrayList<LayoutTemplateData>) {
        if (layout.isNotEmpty()) {
            presenter.view.showLoginAd(layout[0])
        }
    }
}
