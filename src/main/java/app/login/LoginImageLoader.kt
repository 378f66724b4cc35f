/*
 * Implements the login view's image loading by delegating each URL and target view to the app-wide
 * image loader, bound to the login activity.
 */
package app.login

import android.widget.ImageView
import app.api.util.ImageLoader as AppImageLoader
import app.login.view.ImageLoader
import com.torlanix.module.login.LoginMainActivity

class LoginImageLoader(private val activity: LoginMainActivity) : ImageLoader {
    override fun loadImage(url: String, view: ImageView) {
        AppImageLoader.with(this.activity).load(url, view)
    }
}
