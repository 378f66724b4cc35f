/*
 * A RelativeLayout that inflates the login layout, routes clicks to a
 * LineLoginButtonClickListener, and holds the settings a login needs. Those settings are the
 * delegate, fragment wrapper, web-login flag, channel id and authentication params. The
 * companion's startLogin reads the button's flag and params, finds the hosting Activity, and
 * passes them to the button's own LoginHandler. Assigning loginDelegate hands that same handler to
 * the delegate.
 */
package com.torlanix.module.login.ui

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.config.LoginScope
import app.config.login.LoginDelegateFactory
import app.linelogin.LineLoginButtonClickListener
import app.login.LoginLayouts
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.internal.FragmentWrapper
import com.linecorp.linesdk.internal.LoginHandler
import java.util.Arrays

class LineLoginButton(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val clickListener = LineLoginButtonClickListener(this)

    /**
     * Only LoginDelegateFactory instances are accepted. Anything else, including null, throws
     * before the field changes, and an accepted delegate receives this button's loginHandler.
     */
    var loginDelegate: LoginDelegate? = null
        set(delegate) {
            if (delegate !is LoginDelegateFactory) {
                throw RuntimeException(
                    "Unexpected LoginDelegate, please use the provided Factory to create the instance"
                )
            }
            delegate.loginHandler = loginHandler
            field = delegate
        }

    var fragmentWrapper: FragmentWrapper? = null

    /**
     * One handler per button, created with it and shared with any delegate set later.
     */
    val loginHandler = LoginHandler()

    var allowWebLogin = true

    var channelId: String? = null

    /**
     * The default comes from LineAuthenticationParams.c() with a set to a one-element list holding
     * LoginScope.DEFAULT.
     */
    var authenticationParams: LineAuthenticationParams = LineAuthenticationParams.c()
        .apply { a = Arrays.asList(LoginScope.DEFAULT) }
        .a()

    // Walks the wrapped contexts until the hosting Activity is found.
    private val activity: Activity
        get() {
            var context: Context? = this.context
            while (context is ContextWrapper && context !is Activity)
                context = context.baseContext

            // The loop stops at the first context that is not a ContextWrapper, such as an
            // application context, and this check then throws on every access.
            if (context !is Activity) throw RuntimeException("Cannot find an Activity")

            return context
        }

    companion object {
        fun activityOf(button: LineLoginButton): Activity {
            return button.activity
        }

        /**
         * The channel id and wrapper come from the arguments, not from the button's channelId and
         * fragmentWrapper fields.
         */
        fun startLogin(button: LineLoginButton, channelId: String?, fragmentWrapper: FragmentWrapper?) {
            button.loginHandler.b(button.activity, fragmentWrapper, button.allowWebLogin, channelId, button.authenticationParams)
        }
    }

    init {
        inflate(context, LoginLayouts.login_line_layout, this)
        // This calls super directly so the internal listener is installed without going through
        // the wrapping override below.
        super.setOnClickListener(clickListener)
    }


    /**
     * The internal listener always runs first and the caller's second. Passing null leaves only
     * the internal one, and each call replaces the previous extra listener.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                clickListener.onClick(view)
                listener?.onClick(view)
            }
        })
    }


    /**
     * Both overloads replace any earlier wrapper.
     */
    fun setFragment(fragment: Fragment) {
        this.fragmentWrapper = FragmentWrapper(fragment)
    }

    fun setFragment(fragment: androidx.fragment.app.Fragment) {
        this.fragmentWrapper = FragmentWrapper(fragment)
    }


}
