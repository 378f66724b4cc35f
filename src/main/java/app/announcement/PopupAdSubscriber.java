/*
 * Receives MainActivity's popup-ad load result and decides whether to queue the ad. Both paths set
 * popupReady and call dispatchNext, so an error or a skipped ad never stalls MainActivity's queue.
 */
package app.announcement;

import com.torlanix.MainActivity;
import com.torlanix.popupad.PopupAdWrapper;

import app.announcement.base.prefs.shared.PopupAdPreferences;
import app.core.rx.BaseSubscriber;
import app.announcement.base.util.date.DateFormatter;

public class PopupAdSubscriber extends BaseSubscriber {
    public final MainActivity activity;

    public PopupAdSubscriber(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        activity.mainViewModel.popupReady = true;
        activity.mainViewModel.dispatchNext();
    }

    @Override
    public void onNext(Object item) {
        PopupAdWrapper data = (PopupAdWrapper) item;

        boolean popupIsShown = false;
        activity.mainViewModel.popupReady = true;
        PopupAdPreferences pPref = PopupAdPreferences.getInstance(activity);
        // An ad is considered only when no popup is visible and its list is non-empty. A new ad id
        // resets the count: with stored A, received B and showTimes 3, the count becomes 3 and the
        // ad is queued.
        if((activity.popupAd == null || !activity.popupAd.isVisible()) && !data.adList.isEmpty()) {
            if(!pPref.getPopupId().equals(data.adId)) {
                pPref.resetRemainingShows(data.showTimes);
                popupIsShown = true;
            } else {
                // A stored time of 0 means never shown and reaches isExpired as null.
                long date = pPref.getPreferences().getLong( "com.torlanix.shareprefs.popup.ad.last.show.time", 0L);

                if(DateFormatter.isExpired(date == 0L ? null : Long.valueOf(date))) {
                    pPref.resetRemainingShows(data.showTimes);
                    popupIsShown = true;
                } else {
                    // This path only reads the count; nothing here decrements it.
                    int remainingShows = pPref.getRemainingShows();
                    if(remainingShows > 0) {
                        popupIsShown = true;
                    }
                }
            }
        }

        if(popupIsShown) {
            NotificationDispatcher.popupAd = data;
            activity.mainViewModel.enqueue(NotificationDispatcher.NotificationType.Ad);
        }

        activity.mainViewModel.dispatchNext();
    }
}
