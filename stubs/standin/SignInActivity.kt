// Stand-in for the sign-in screens of the Facebook and LINE SDKs (sign-in services not served
// here): it asks for a token and hands back what the user (or a test) typed; the stand-in back end
// checks it. Back cancels.
package standin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.torlanix.R

class SignInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = EditText(this).apply { id = R.id.sign_in_token; setHint(R.string.sign_in_token_hint) }
        val ok = Button(this).apply { id = R.id.sign_in_ok; setText(R.string.ok) }
        ok.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_TOKEN, token.text.toString()))
            finish()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(token)
            addView(ok)
        })
    }

    companion object {
        const val EXTRA_TOKEN = "standin.signin.token"

        @JvmStatic
        fun intent(context: Context): Intent = Intent(context, SignInActivity::class.java)

        /** The token of a finished sign-in, or null when it was cancelled. */
        @JvmStatic
        fun tokenOf(resultCode: Int, data: Intent?): String? =
            data?.getStringExtra(EXTRA_TOKEN)?.takeIf { resultCode == RESULT_OK && it.isNotEmpty() }
    }
}
