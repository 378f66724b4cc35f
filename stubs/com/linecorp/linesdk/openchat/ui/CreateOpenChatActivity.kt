// Stand-in for the LINE SDK's own open-chat creation screen, which the SDK shows and the app never
// opens: only what unnamed/ChatRoomProgressObserver reads, the view cache d (its progress bar is
// com.linecorp.linesdk.R.id.progressBar) and I, which warns about the chat room's settings.
package com.linecorp.linesdk.openchat.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.linecorp.linesdk.R

class CreateOpenChatActivity : AppCompatActivity() {
    @JvmField
    var d: HashMap<Int, View>? = null

    companion object {
        @JvmStatic
        fun I(activity: CreateOpenChatActivity) {
            AlertDialog.Builder(activity).setMessage(R.string.openchat_create_warning)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }
}
