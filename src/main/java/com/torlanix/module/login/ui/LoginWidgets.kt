/*
 * Small custom views for the login screens. Each one sets itself up in its init block and then
 * exposes setters that the screen calls after inflation: a mode object for a button's text or
 * colour, lambdas for the two terms links, or a listener for scroll changes.
 */
package com.torlanix.module.login.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import app.login.button.mode.LoginAppMode
import com.torlanix.R

/** A login button; its mode gives its text. */
open class LoginAppButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPadding(24, 24, 24, 24)
        // A TextView is not clickable by default, so this is needed for the button to take taps
        // and show pressed state.
        isClickable = true
    }

    fun setLoginAppMode(mode: LoginAppMode) {
        text = mode.text
    }
}

class LoginFBBtn(context: Context, attrs: AttributeSet?) : LoginAppButton(context, attrs)

class SeparatorLine(context: Context, attrs: AttributeSet?) : View(context, attrs)

/** The terms line: "member rights" and "privacy policy" open their pages. */
class LinkTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * No-op defaults, so tapping a link before its setter is called does nothing instead of
     * failing.
     */
    private var memberRightListener: () -> Unit = {}
    private var privacyListener: () -> Unit = {}

    init {
        val memberRights = context.getString(R.string.login_member_rights)
        val privacy = context.getString(R.string.login_privacy)
        // Each span covers exactly its own string. SPAN_EXCLUSIVE_EXCLUSIVE keeps the " / "
        // appended right after from becoming part of the first link.
        text = SpannableStringBuilder()
            .append(memberRights, link { memberRightListener() }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(" / ")
            .append(privacy, link { privacyListener() }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, a ClickableSpan never receives the tap.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The lambdas passed in read the listener fields when clicked, so setters called after init
     * still take effect.
     */
    private fun link(action: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) = action()
    }

    fun setMemberRightListener(listener: () -> Unit) {
        memberRightListener = listener
    }

    fun setPrivacyListener(listener: () -> Unit) {
        privacyListener = listener
    }
}

/** A scroll view that tells a listener of each scroll. */
class LoginScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private var listener: OnScrollListener? = null

    interface OnScrollListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    fun setOnScrollListener(listener: OnScrollListener) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // The scroll view's own handling runs first; the listener then gets the same values, with
        // t as the new top and oldt as the previous one.
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged(l, t, oldl, oldt)
    }
}

/** The SMS code step's buttons; the next button takes the colour of the login's mode. */
class LoginChecksumButton(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatButton(context, attrs) {
    fun setLoginChecksumMode(mode: app.main.module.login.ui.mode.LoginChecksumMode) {
        // The mode's color is used directly as the colour int for the background.
        setBackgroundColor(mode.color)
    }
}
