/*
 * Network interceptor that looks for a Set-Cookie named auth, saves its value to the cookie
 * preferences and refreshes ApiClientInitializer.cookie from the store; the response itself passes
 * through untouched.
 */
package app.announcement;

import android.content.SharedPreferences;

import app.announcement.base.prefs.shared.CookiePreferences;
import app.announcement.network.CoroutineUtils;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthCookieInterceptor implements Interceptor {
    public final ApiClientInitializer appInstance;

    public AuthCookieInterceptor(ApiClientInitializer appInstance) {
        this.appInstance = appInstance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // Get Reponse cookies
        if (!response.headers("Set-Cookie").isEmpty()) {
            for (String cookie: response.headers("Set-Cookie")) {
                // Any header containing auth is parsed: auth_token=x is parsed, then skipped,
                // because its name is auth_token.
                if (cookie.contains("auth")) {
                    // HttpCookie.parse throws IllegalArgumentException on a header it cannot
                    // parse, and intercept passes that exception on.
                    List<HttpCookie> cookies = HttpCookie.parse(cookie);
                    for (HttpCookie auth: cookies) {
                        if (auth.getName().equals("auth")) {
                            // Save auth cookie into shared preference
                            CookiePreferences cookieStore = CookiePreferences.getInstance(ApiClientInitializer.application);
                            String authValue = auth.getValue();
                            SharedPreferences.Editor editor = cookieStore.prefs.edit();
                            // commit writes synchronously, so getCookie below already sees the new
                            // value.
                            editor.putString("com.torlanix.cookie.auth", authValue).commit();

                            appInstance.cookie = CoroutineUtils.getCookie(ApiClientInitializer.application);
                            // Stops at the first auth cookie; later Set-Cookie headers go
                            // unexamined.
                            return response;
                        }
                    }
                    // no cookie named exactly "auth" in this header; keep looking at the rest
                    continue;
                }
            }
        }

        return response;
    }
}
