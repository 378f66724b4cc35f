package app.announcement.common.ext.event

import app.announcement.NoOpEvent
import app.announcement.common.livedata.MutableLiveValue

/** Posts an event that carries nothing. */
fun MutableLiveValue<NoOpEvent>.postEvent() = postValue(NoOpEvent())
