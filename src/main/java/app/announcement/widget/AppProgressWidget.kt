package app.announcement.widget

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The first-arrival progress bar at the foot of the main screen, with its label.
 */
class AppProgressWidget(context: Context, label: String) : AppCompatTextView(context) {
    init {
        text = label
        gravity = Gravity.CENTER
    }
}
