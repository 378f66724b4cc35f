/*
 * Kotlin one-argument function that passes its argument, cast to ContentResult, and the stored
 * host to ContentFragmentHolderActivity.onContentResult, then returns null; any other argument
 * type throws ClassCastException.
 */
package app.announcement;

import com.torlanix.ContentFragmentHolderActivity;

import app.announcement.content.ContentResult;
import app.announcement.content.fragment.holder.ContentFragmentHost;

import kotlin.jvm.functions.Function1;

public final class ContentFragmentCallback implements Function1 {
    public final ContentFragmentHost holder;

    public ContentFragmentCallback(ContentFragmentHost holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1) {
        ContentFragmentHolderActivity.onContentResult(holder, (ContentResult) p1);

        return null;
    }
}
