/*
 * Holds one progress step for display. time may be null, and isLatestStatus marks the step that
 * ProgressListObserver highlights.
 */
package app.telrinex

import com.torlanix.data.model.gson.TorlanixDate

data class ProgressWrapper(
    val mainMessage: String,
    val subMessage: String,
    val time: TorlanixDate?,
    val status: String,
    val isLatestStatus: Boolean,
)
