package app.announcement.content.fragment.holder

import app.announcement.content.ContentResult

/**
 * The screen that holds a content fragment and takes its result.
 */
interface ContentFragmentHost {
    fun deliverResult(result: ContentResult)
}
