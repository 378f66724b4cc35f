package app.login.view

import android.widget.ImageView

// What the login activity's helpers do (LoginImageLoader, LoginLoadingController, LoginToolbarController).

interface ImageLoader {
    fun loadImage(url: String, view: ImageView)
}

interface LoadingIndicator {
    fun showLoading()
    fun hideLoading()
}

interface ToolbarController {
    fun showBackIcon()
    fun showCloseIcon()
    fun clearNavigationIcon()
    fun showCustomActionBar()
    fun setLogo()
    fun clearLogo()
}
