package app.announcement.content

import android.content.Intent

/**
 * What a content screen hands back: a result code and its data.
 */
class ContentResult(val resultCode: Int, val data: Intent? = null)
