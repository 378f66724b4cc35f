package com.torlanix.px.telrinex

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.TelriNexEvent
import app.api.coroutines.ApiClientCoroutines
import app.telrinex.ProgressWrapper
import app.telrinex.TelriNexAction
import app.telrinex.TelriNexProcess
import app.telrinex.TelriNexState
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.px.TelriNexOrder
import kotlinx.coroutines.launch

/**
 * The TelriNex reminder's data: the member's first active order (GetActiveOrders) and the action
 * the member last chose for its latest status (kept in [prefs], so a dismissed status stays hidden).
 */
class TelriNexViewModel : ViewModel() {
    val orderState = MutableLiveData<TelriNexEvent>()
    val state = MutableLiveData<TelriNexState>()
    val latestStatus = MutableLiveData<TelriNexEvent>()
    val process = MutableLiveData<TelriNexProcess>()
    val progressList = MutableLiveData<List<ProgressWrapper>>()
    val deliveryTime = MutableLiveData<CharSequence>()
    var prefs: SharedPreferences? = null
    private var order: TelriNexOrder? = null

    /** The first load posts the state; later loads tell of the latest status. A failed load shows nothing. */
    fun load(shopId: Int) {
        viewModelScope.launch {
            val loaded = runCatching { ApiClientCoroutines.webApiClient.getTelriNexStatus(shopId).body() }
                .getOrNull()?.takeIf { it.ReturnCode == "API0001" }?.Data?.firstOrNull() ?: return@launch
            val first = order == null
            order = loaded
            val action = prefs?.getString(key(loaded), null)?.let { TelriNexAction.valueOf(it) } ?: TelriNexAction.Expand
            val event = TelriNexEvent(TelriNexState(action, isImmediate = false))
            orderState.value = event
            if (first) state.value = event.value!! else latestStatus.value = event
        }
    }

    /** The member's choice, kept for the order's latest status and applied at once. */
    fun updateState(action: TelriNexAction) {
        val current = order ?: return
        prefs?.edit()?.putString(key(current), action.name)?.apply()
        val newState = TelriNexState(action, isImmediate = true)
        orderState.value = TelriNexEvent(newState)
        state.value = newState
    }

    /** Hands the order's delivery time, progress and steps to the views. */
    fun refresh() {
        val current = order ?: return
        deliveryTime.value = current.DeliveryTime.orEmpty()
        process.value = TelriNexProcess(current.IsCompleted, current.StatusMessage.orEmpty(), current.IsCompleted)
        progressList.value = current.ProgressList.orEmpty().map {
            ProgressWrapper(it.MainMessage, it.SubMessage, it.Time?.let(::TorlanixDate), it.Status, it.IsLatestStatus)
        }
    }

    private fun key(order: TelriNexOrder): String =
        "com.torlanix.telrinex.action.${order.TelriNexCode}.${order.ProgressList?.lastOrNull { it.IsLatestStatus }?.Status}"
}
