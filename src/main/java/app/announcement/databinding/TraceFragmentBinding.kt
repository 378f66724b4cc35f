package app.announcement.databinding

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.views.TorlanixEmptyView

/** The views of the wish-list layout (trace_salepage_list). */
class TraceFragmentBinding(
    val root: FrameLayout,
    val traceRecyclerview: RecyclerView,
    val emptyView: TorlanixEmptyView,
    val traceSalepageProgressbar: ProgressBar
)
