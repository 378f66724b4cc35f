/*
 * Singleton fragment option that points fragment placement at the login content frame container.
 */
package app.login

import app.router.options.FragmentOptions

object ContentFrameLambda : (FragmentOptions) -> Unit {
    override fun invoke(receiver: FragmentOptions) {
        receiver.containerId = R.id.id_login_content_frame
    }
}
