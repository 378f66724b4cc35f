package app.announcement.notice

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.announcement.NotificationDispatcher
import app.announcement.core.manager.MemberPreferences
import app.base.util.ui.AppUtils
import app.login.di.DaggerLoginComponent

/**
 * Decides, from the forced-logout versions, whether the member is logged out now, and does it.
 */
class ForceLogoutNotifier(
    @JvmField val context: FragmentActivity,
    @JvmField val memberPreferences: MemberPreferences,
    @JvmField val viewModel: NotificationDispatcher?,
    @JvmField val callback: Callback?
) {
    fun interface Callback {
        fun onResult(value: Boolean)
    }

    /** "2.3.10" gives [2, 3, 10]; a part that is no number counts as 0. */
    fun parseVersion(version: String?): List<Int> =
        version.orEmpty().split('.').filter { it.isNotEmpty() }.map { it.toIntOrNull() ?: 0 }

    fun hasIndex(parts: List<Int>, index: Int): Boolean = index < parts.size

    /**
     * Logs the member out through the login module, and records this version, so the same forced
     * logout is not repeated.
     */
    fun logout() {
        (AppUtils.getLoginComponent() as DaggerLoginComponent).loginManager.logout()
        memberPreferences.setLastAppVersion()
    }
}

/** The forced-logout dialog's OK: logs out, then the next popup may show. */
class ForceLogoutClickListener(private val notifier: ForceLogoutNotifier) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        notifier.logout()
        notifier.viewModel?.dispatchNext()
    }
}

/** One forced-logout version with its message, and the version's parts. */
class ForceLogoutEntry {
    @JvmField var version: String? = null
    @JvmField var message: String? = null
    @JvmField var versionParts: List<Int> = emptyList()
}

/** Newest version first, so the latest forced logout that applies is the one found. */
class ForceLogoutVersionComparator(private val notifier: ForceLogoutNotifier) : Comparator<ForceLogoutEntry> {
    override fun compare(first: ForceLogoutEntry, second: ForceLogoutEntry): Int {
        val size = maxOf(first.versionParts.size, second.versionParts.size)
        for (i in 0 until size) {
            val a = if (notifier.hasIndex(first.versionParts, i)) first.versionParts[i] else 0
            val b = if (notifier.hasIndex(second.versionParts, i)) second.versionParts[i] else 0
            if (a != b) return b.compareTo(a)
        }
        return 0
    }
}
