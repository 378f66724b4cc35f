/*
 * Reloads the shared cookie field from the stored cookie; ApiClientInitializer runs it on every
 * cookie-preference change, so the Cookie header follows the store.
 */
package app.announcement;

import app.announcement.base.listener.CookieRefreshCallback;
import app.announcement.network.CoroutineUtils;

public class CookieRefreshListener implements CookieRefreshCallback {
    public final ApiClientInitializer app;

    public CookieRefreshListener(ApiClientInitializer app) {
        this.app = app;
    }

    @Override
    public void onRefreshed() {
        app.cookie = CoroutineUtils.getCookie(ApiClientInitializer.application);
    }
}
