/*
 * Reacts to two Boolean values from the open-chat creation screen. Type 0 shows the progress bar
 * while a chat room is being created and removes it otherwise. Type 1 calls a method on the
 * activity only for true and ignores false. A null value fails the Kotlin null check.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomProgressObserver<T> implements Observer {

    // Selects which of the merged observers runs.
    public final int type;
    public final Object owner;

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                Boolean isCreatingChatRoom = (Boolean) value;
                CreateOpenChatActivity activity = (CreateOpenChatActivity) this.owner;
                int progressBarId = com.linecorp.linesdk.R.id.progressBar;
                // Look up the progress bar through the activity's view cache
                if (activity.d == null) {
                    // The map is created on first use, so this works even before anything else has
                    // filled it.
                    activity.d = new HashMap<>();
                }
                View cachedView = (View) activity.d.get(progressBarId);
                if (cachedView == null) {
                    // On a miss the view is found and stored. A null result is stored too, so get
                    // returns null again and the lookup repeats on the next change.
                    cachedView = activity.findViewById(progressBarId);
                    activity.d.put(progressBarId, cachedView);
                }
                ProgressBar progressBar = (ProgressBar) cachedView;
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
                Intrinsics.checkExpressionValueIsNotNull(isCreatingChatRoom, "isCreatingChatRoom");
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no layout space.
                progressBar.setVisibility(isCreatingChatRoom.booleanValue() ? 0 : 8);
                return;
            }
            case 1: {
                Boolean shouldShowWarning = (Boolean) value;
                Intrinsics.checkExpressionValueIsNotNull(shouldShowWarning, "shouldShowWarning");
                if (shouldShowWarning) {
                    CreateOpenChatActivity.I((CreateOpenChatActivity) this.owner);
                }
                return;
            }
        }
        throw null;
    }

    public ChatRoomProgressObserver(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }
}
