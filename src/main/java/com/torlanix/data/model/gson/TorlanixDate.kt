package com.torlanix.data.model.gson

/** A date as the web API sends it: milliseconds since the epoch. */
class TorlanixDate(private val time: Long) {
    fun getTimeLong(): Long = time

    /** The same, as a property (the product page's promotion periods). */
    @get:JvmName("timeLongValue")
    val timeLong: Long get() = time

    /** The time zone's offset from GMT: the milliseconds are UTC. */
    fun getTimezone(): String = "+0"
}
