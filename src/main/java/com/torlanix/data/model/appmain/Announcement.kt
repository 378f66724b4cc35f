package com.torlanix.data.model.appmain

/**
 * An announcement for this app version: its code and message.
 */
data class Announcement(val code: Int, val message: String)
