/*
 * Builds the app's shared HTTP stack once the Application exists. The constructor publishes the
 * application as static context and subscribes to cookie-store changes. initApiServices then
 * assembles two OkHttp clients, the Retrofit services and four Apollo GraphQL clients, and writes
 * them into the static holders other code reads. Every request goes through the interceptors from
 * buildInterceptors, which attach the cached cookie, a User-Agent and the language, add shopId and
 * lang query parameters, and check the shop id the server echoes back. The cookie field is shared
 * state written by the preference listener, AuthCookieInterceptor and the cookie interceptor, and
 * appConfig must be assigned before initApiServices runs.
 */
package app.announcement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.torlanix.base.api.TorlaNixApiClientV2;
import com.torlanix.base.facebook.FacebookApiService;
import com.torlanix.graphql.api.type.CustomType;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.AppCdnServiceKt;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CdnServiceKt;
import com.torlanix.retrofit.apiservice.CmsService;
import com.torlanix.retrofit.apiservice.DynamicApiService;
import com.torlanix.retrofit.apiservice.CyteRoService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.NotifyService;
import com.torlanix.retrofit.apiservice.ShopService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;
import com.torlanix.retrofit.apiservice.WebApiServiceKt;

import app.announcement.api.ApiServiceFactory;
import app.announcement.api.EmptyTrackService;
import com.torlanix.retrofit.apiservice.AppCdnService;
import app.announcement.api.service.EmptyApi2Service;
import app.announcement.base.config.AppConfig;
import app.announcement.base.listener.CookieRefreshCallback;
import app.announcement.base.prefs.shared.CookiePreferences;
import app.settings.locale.LocaleSettings;
import app.api.coroutines.ApiClientCoroutines;
import app.announcement.base.facebook.EventLogger;
import app.announcement.base.facebook.FacebookApiHolder;
import app.announcement.base.trace.RequestTracer;
import app.core.base.util.ErrorReporter;
import app.ui.helper.UiHelper;
import app.announcement.host.ApiHostConfig;
import app.announcement.network.CoroutineUtils;
import app.announcement.session.UserSession;
import app.common.base.util.ActivityExtensionsKt;
import com.apollographql.apollo.ApolloClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ApiClientInitializer {

    /**
     * Set by the constructor and read by the interceptors, AuthCookieInterceptor and
     * CookieRefreshListener; before construction it is null, which the User-Agent interceptor
     * turns into an explicit NullPointerException.
     */
    public static Application application;
    /**
     * Read only by traceResponse, which hands it to RequestTracer.trace together with the traced
     * body.
     */
    public static Activity topActivity;
    /**
     * Same object as application; getResources and the language interceptors read it.
     */
    public static Context context;
    /** The same context, under the name UiHelper.isCrmEnabled reads. */
    public static Context appContext;

    public Application.ActivityLifecycleCallbacks activityCallbacks;
    public Application.ActivityLifecycleCallbacks activityCallbacks2;
    /**
     * Supplies every host used by initApiServices and is passed to createOkHttpClient; it must be
     * non-null before that call, since webApiHost is always dereferenced.
     */
    public ApiHostConfig appConfig;
    /**
     * Backs every Retrofit and Apollo client built here except LoginApiService.
     */
    public OkHttpClient client;
    /**
     * Same application interceptors as client, plus AuthCookieInterceptor, so only LoginApiService
     * calls save the auth cookie from responses.
     */
    public OkHttpClient authClient;
    public UserSession userSession;
    /**
     * Cached Cookie header value; empty means not loaded yet, and the cookie interceptor then
     * reads the stored cookie on the next request.
     */
    public String cookie = "";
    /** The analytics module that wraps the shop home's pages, when the app has one (none yet). */
    public modules.analytics.ModuleAnalytics analyticsModule;

    /**
     * Points at the last initializer constructed; a second construction replaces it and registers
     * one more preference listener.
     */
    public static ApiClientInitializer instance;

    /** Reloads the cookie field whenever the stored cookie changes (a login, a logout). */
    private final SharedPreferences.OnSharedPreferenceChangeListener cookieChangeListener;

    public ApiClientInitializer(Application application) {
        instance = this;

        ApiClientInitializer.application = application;
        context = application;
        appContext = application;

        CookieRefreshCallback cookieRefresh = new CookieRefreshListener(this);
        // The lambda ignores prefs and key, so a change to any entry in the cookie preferences
        // reloads the cookie.
        cookieChangeListener = (prefs, key) -> cookieRefresh.onRefreshed();
        // SharedPreferences holds registered listeners only weakly, which is why the listener is
        // also kept in a final field; a lambda kept nowhere else could be collected and stop
        // firing.
        CookiePreferences.getInstance(application).prefs.registerOnSharedPreferenceChangeListener(cookieChangeListener);
    }

    /**
     * Static accessor; it throws NullPointerException if called before any ApiClientInitializer
     * has been constructed, because context is still null.
     */
    public static Resources getResources() {
        return context.getResources();
    }


    /**
     * Returns application interceptors in the order OkHttp runs them, each chain.proceed reaching
     * the next one. traceResponse comes first, so it sees the request before any header or query
     * is added and the response after all others have run. The optional logging interceptor comes
     * last, so it logs the fully rewritten request.
     */
    public List<Interceptor> buildInterceptors() {
        List<Interceptor> interceptors = new ArrayList<Interceptor>();

        interceptors.add(this::traceResponse);

        interceptors.add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Nothing is added when both the cached field and the stored cookie are empty; on
                // a first request getCookie may run twice, once in this test and once to fill the
                // field.
                if (cookie.isEmpty() && CoroutineUtils.getCookie(application).isEmpty()) {
                    return chain.proceed(request);
                }

                if (cookie.isEmpty()) {
                    // Caches the stored value so later requests skip the preferences read;
                    // CookieRefreshListener and AuthCookieInterceptor overwrite it when the store
                    // changes.
                    cookie = CoroutineUtils.getCookie(application);
                }

                Request newRequest = request.newBuilder().addHeader("Cookie", cookie).build();
                return chain.proceed(newRequest);
            }
        });

        interceptors.add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Application app = application;
                String userAgent;
                // the user agent is built once and cached
                synchronized (CoroutineUtils.class) {
                    // Throws before CoroutineUtils.userAgent is touched when no Application has
                    // been set.
                    if (app == null) {
                        throw new NullPointerException("Context cannot be null");
                    }
                    // The check runs inside the lock, so concurrent first requests build the
                    // string only once; CoroutineUtils.userAgent is static, so the value outlives
                    // this initializer.
                    if (CoroutineUtils.userAgent == null) {
                        CoroutineUtils.userAgent = CoroutineUtils.buildUserAgent(app);
                    }
                    userAgent = CoroutineUtils.userAgent;
                }
                Request newRequest = request.newBuilder().addHeader("User-Agent", userAgent).build();
                return chain.proceed(newRequest);
            }
        });

        interceptors.add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // A new LocaleSettings is created for each request, so a language switch applies
                // to the next call without rebuilding the client.
                String switchLanguage2 = new LocaleSettings(context).getSwitchLanguage2();
                Request newRequest = request.newBuilder().addHeader("Accept-Language", switchLanguage2).build();
                return chain.proceed(newRequest);
            }
        });

        // 用來判斷需不需要把shopId塞到url query
        interceptors.add(chain -> {
            // 塞shopId進request的query參數
            Request request = chain.request();

            HttpUrl url = request.url();
            Set<String> parameterNames = request.url().queryParameterNames();
            HttpUrl.Builder builder = url.newBuilder();
            boolean hasShopId = false;

            for (String name : parameterNames) {
                // Names are compared case-insensitively: with ?ShopID=7 no shopId is added, while
                // ?shop=7 gets &shopId= plus the configured id appended. An existing value is kept
                // even when it differs from the configured id.
                if (name.toLowerCase().equals("shopId".toLowerCase())) {
                    hasShopId = true;
                    break;
                }
            }

            if (!hasShopId) {
                builder.addQueryParameter("shopId", String.valueOf(AppConfig.instance.getShopId()));
            }

            String switchLanguage2 = new LocaleSettings(context).getSwitchLanguage2();
            // setQueryParameter replaces, so a URL that already carries lang keeps one lang
            // parameter.
            builder.setQueryParameter("lang", switchLanguage2);

            // Only the URL changes; method, headers and body carry over from the incoming request.
            Request newRequest = request.newBuilder().url(builder.build()).build();

            return chain.proceed(newRequest);
        });

        // Runs after shopId and lang have been added, so the URL in its error report includes
        // them.
        interceptors.add(ApiClientInitializer::checkShopIdHeader);

        // BODY level buffers and prints full request and response bodies; it joins the list only
        // when the config enables HTTP logs.
        if (AppConfig.instance.isHttpLogEnabled()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            interceptors.add(loggingInterceptor);
        }

        return interceptors;
    }


    /**
     * Builds every service from the current appConfig and overwrites the static holders, so
     * calling it again swaps all of them at once.
     */
    public final void initApiServices() {
        List<Interceptor> interceptors = buildInterceptors();

        List<Interceptor> networkInterceptors = new ArrayList<>();

        // Stetho goes only into the network list, and only when enabled; authClient later starts
        // from a copy of this list.
        if (AppConfig.instance.isStethoEnabled()) {
            networkInterceptors.add(new StethoInterceptor());
        }

        // The resulting client backs every service below except LoginApiService.
        this.client = ActivityExtensionsKt.createOkHttpClient(this.appConfig, interceptors, networkInterceptors);

        TrackService trackService;
        // trackServiceEnabled holds a boxed value that is cast and unboxed here. When it is off,
        // EmptyTrackService keeps trackService non-null for callers.
        if ((Boolean) AppConfig.trackServiceEnabled.getValue()) {
            trackService = ApiServiceFactory.withClient(new Retrofit.Builder()
                    .baseUrl("https://" + this.appConfig.trackHost), this.client).build().create(TrackService.class);
        } else {
            trackService = new EmptyTrackService();
        }

        WebApiService webApiService = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://" + this.appConfig.webApiHost), this.client).build().create(WebApiService.class);

        // Same host as webApiService but a separate Retrofit instance and interface; this Kt
        // variant goes only to ApiClientCoroutines.
        WebApiServiceKt webApiClient = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://" + this.appConfig.webApiHost), this.client).build().create(WebApiServiceKt.class);

        // Its base URL is a fixed host, not one read from appConfig.
        DynamicApiService dynamicApiService = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://mean.nothing.domain"), this.client).build().create(DynamicApiService.class);

        Api2Service api2Service;
        // Same pattern as the track service: EmptyApi2Service keeps api2Service non-null when API2
        // is disabled.
        if (AppConfig.instance.isApi2Enabled()) {
            api2Service = ApiServiceFactory.withClient(new Retrofit.Builder()
                    .baseUrl("https://" + this.appConfig.api2Host), this.client).build().create(Api2Service.class);
        } else {
            api2Service = new EmptyApi2Service();
        }

        CyteRoService cyteRoService = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://" + this.appConfig.cyteRoHost), this.client).build().create(CyteRoService.class);
        // The two CDN services come from ApiServiceFactory helpers using the shared client.
        CdnService cdnService = ApiServiceFactory.createCdnService(client);
        CdnServiceKt cdnClient = ApiServiceFactory.createCdnServiceKt(this.client);
        // The app-CDN services take their host from AppConfig.instance rather than from appConfig.
        AppCdnService appCdnService = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://" + AppConfig.instance.getAppCdnHost()), this.client).build()
                .create(AppCdnService.class);
        AppCdnServiceKt appCdnServiceKt = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://" + AppConfig.instance.getAppCdnHost()), this.client).build()
                .create(AppCdnServiceKt.class);
        EventLogger.getInstance();
        // The Graph API base URL and version are fixed in the string; this service goes only to
        // FacebookApiHolder.
        FacebookApiService facebookService = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://graph.facebook.com/v12.0/"), client).build().create(FacebookApiService.class);
        CmsService cmsService = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://" + this.appConfig.cmsHost), this.client).build().create(CmsService.class);

        // client that also stores the auth cookie of its responses
        ArrayList<Interceptor> authInterceptor = new ArrayList<Interceptor>(networkInterceptors);
        // AuthCookieInterceptor follows Stetho, when present, in the copied list;
        // networkInterceptors itself is left unchanged, so client never saves cookies.
        authInterceptor.add(new AuthCookieInterceptor(this));

        // The same application interceptor list is given to both clients, so both attach the same
        // cookie, User-Agent, language and shopId.
        this.authClient = ActivityExtensionsKt.createOkHttpClient(this.appConfig, interceptors, authInterceptor);
        LoginApiService loginApiService = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://" + this.appConfig.webApiHost), this.authClient).build()
                .create(LoginApiService.class);

        // The four GraphQL clients differ only in path (/pythia or /pythia-cdn) and flags: the
        // persisted-query ones turn on automatic persisted queries and GET for them, and turn off
        // GET for plain queries. All four register the same TIMESTAMP and
        // JSON adapters.
        ApolloClient.Builder bffBuilder = ApolloClient.builder();
        bffBuilder.serverUrl("https://" + this.appConfig.bffHost + "/pythia/graphql");
        // All four Apollo clients use client, so GraphQL calls pass through the same interceptors
        // and also receive the shopId and lang query parameters.
        bffBuilder.okHttpClient(this.client);
        bffBuilder.useHttpGetMethodForQueries(true);
        bffBuilder.addCustomTypeAdapter(CustomType.TIMESTAMP, ApiServiceFactory.timestampAdapter);
        bffBuilder.addCustomTypeAdapter(CustomType.JSON, ApiServiceFactory.jsonAdapter);
        ApolloClient bffClient = bffBuilder.build();

        ApolloClient.Builder bffCdnBuilder = ApolloClient.builder();
        bffCdnBuilder.serverUrl("https://" + this.appConfig.bffHost + "/pythia-cdn/graphql");
        bffCdnBuilder.okHttpClient(this.client);
        bffCdnBuilder.useHttpGetMethodForQueries(true);
        bffCdnBuilder.addCustomTypeAdapter(CustomType.TIMESTAMP, ApiServiceFactory.timestampAdapter);
        bffCdnBuilder.addCustomTypeAdapter(CustomType.JSON, ApiServiceFactory.jsonAdapter);
        ApolloClient bffCdnClient = bffCdnBuilder.build();

        ApolloClient.Builder persistedQueryBuilder = ApolloClient.builder();
        persistedQueryBuilder.serverUrl("https://" + this.appConfig.bffHost + "/pythia/graphql");
        persistedQueryBuilder.okHttpClient(this.client);
        persistedQueryBuilder.enableAutoPersistedQueries(true);
        persistedQueryBuilder.useHttpGetMethodForPersistedQueries(true);
        persistedQueryBuilder.useHttpGetMethodForQueries(false);
        persistedQueryBuilder.addCustomTypeAdapter(CustomType.TIMESTAMP, ApiServiceFactory.timestampAdapter);
        persistedQueryBuilder.addCustomTypeAdapter(CustomType.JSON, ApiServiceFactory.jsonAdapter);
        ApolloClient bffPersistedQueryClient = persistedQueryBuilder.build();

        ApolloClient.Builder persistedQueryCdnBuilder = ApolloClient.builder();
        persistedQueryCdnBuilder.serverUrl("https://" + this.appConfig.bffHost + "/pythia-cdn/graphql");
        persistedQueryCdnBuilder.okHttpClient(this.client);
        persistedQueryCdnBuilder.enableAutoPersistedQueries(true);
        persistedQueryCdnBuilder.useHttpGetMethodForPersistedQueries(true);
        persistedQueryCdnBuilder.useHttpGetMethodForQueries(false);
        persistedQueryCdnBuilder.addCustomTypeAdapter(CustomType.TIMESTAMP, ApiServiceFactory.timestampAdapter);
        persistedQueryCdnBuilder.addCustomTypeAdapter(CustomType.JSON, ApiServiceFactory.jsonAdapter);
        ApolloClient bffPersistedQueryCdnClient = persistedQueryCdnBuilder.build();

        // The singleton is created on first use and reused afterwards; its fields are then
        // overwritten, so a second call replaces the services in place.
        if (TorlaNixApiClient.instance == null) {
            TorlaNixApiClient.instance = new TorlaNixApiClient();
        }
        TorlaNixApiClient apiClient = TorlaNixApiClient.instance;
        apiClient.bffClient = bffClient;
        apiClient.bffCdnClient = bffCdnClient;
        apiClient.bffPersistedQueryClient = bffPersistedQueryClient;
        apiClient.bffPersistedQueryCdnClient = bffPersistedQueryCdnClient;
        apiClient.webApiService = webApiService;
        apiClient.api2Service = api2Service;
        apiClient.cyteRoService = cyteRoService;
        apiClient.cdnService = cdnService;
        apiClient.loginApiService = loginApiService;
        apiClient.trackService = trackService;
        // notifyService and shopService are built inline and go only to TorlaNixApiClient.
        apiClient.notifyService = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://" + this.appConfig.webApiHost), this.client).build().create(NotifyService.class);
        apiClient.shopService = ApiServiceFactory.withClient(new Retrofit.Builder()
                .baseUrl("https://" + this.appConfig.webApiHost), this.client).build().create(ShopService.class);

        // The same instances go to TorlaNixApiClient, TorlaNixApiClientV2 and ApiClientCoroutines,
        // each receiving only the subset listed. A new service must be assigned in every holder
        // its callers read.
        TorlaNixApiClientV2.webApiService = webApiService;
        TorlaNixApiClientV2.cyteRoService = cyteRoService;
        TorlaNixApiClientV2.cdnService = cdnService;
        TorlaNixApiClientV2.loginApiService = loginApiService;

        // ApiClientCoroutines gets the Kt variants of the web, CDN and app-CDN services, not the
        // instances given to TorlaNixApiClient.
        ApiClientCoroutines.bffClient = bffClient;
        ApiClientCoroutines.bffCdnClient = bffCdnClient;
        ApiClientCoroutines.bffPersistedQueryClient = bffPersistedQueryClient;
        ApiClientCoroutines.bffPersistedQueryCdnClient = bffPersistedQueryCdnClient;
        ApiClientCoroutines.webApiClient = webApiClient;
        ApiClientCoroutines.cdnClient = cdnClient;
        ApiClientCoroutines.loginApiService = loginApiService;
        ApiClientCoroutines.api2Service = api2Service;
        ApiClientCoroutines.appCdnService = appCdnServiceKt;
        ApiClientCoroutines.dynamicApiService = dynamicApiService;

        EventLogger.getInstance();
        // FacebookApiHolder follows the same lazily created singleton pattern.
        if (FacebookApiHolder.instance == null) {
            FacebookApiHolder.instance = new FacebookApiHolder();
        }
        FacebookApiHolder.instance.facebookApiService = facebookService;
    }

    /**
     * Static so it can be added by method reference. It proceeds first, then compares the
     * response's x-shop-id header as an exact string with the configured shop id. With shop 12 and
     * header 34 it reports error 91400. The response is returned unchanged either way, and a
     * missing header skips the check.
     */
    public static Response checkShopIdHeader(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Captured before proceeding, so the report shows the URL as this interceptor received it.
        String requestUrl = request.url().toString();

        Response response = chain.proceed(request);
        String responseShopId = response.header("x-shop-id");
        if (responseShopId != null) {
            String appShopId = String.valueOf(AppConfig.instance.getShopId());
            if (!appShopId.equals(responseShopId)) {
                ErrorReporter errorReporter = ErrorReporter.getInstance();

                String errorMsg = "ErrorCode: 91400, Shop ID mismatch error : Expect" +
                        appShopId + "but" + responseShopId + ", Request url: " + requestUrl;

                errorReporter.report(new Exception(errorMsg));
            }
        }

        return response;
    }

    /**
     * Traces only in debug builds with tracing switched on, and never for URLs containing
     * keepalive in any case, such as /KeepAlive/ping; every other request passes straight through.
     */
    public Response traceResponse(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String originUrl = request.url().toString();

        if (UiHelper.isDebugBuild() && ActivityExtensionsKt.isTraceEnabled()) {
            if (!originUrl.matches("(?i).*keepalive.*")) {
                RequestTracer requestTracer = new RequestTracer(context);
                // Started before proceed, so the tracer brackets the whole downstream call.
                requestTracer.start();

                Response response = chain.proceed(request);

                // peekBody copies up to the whole body into a separate buffer, leaving the real
                // body unread for the caller; when trace returns true, the response is replaced by
                // the one markTraced returns.
                if (requestTracer.trace(originUrl, response.peekBody(Long.MAX_VALUE).string(), topActivity)) {
                    response = UiHelper.markTraced(response);
                    return response;
                } else {
                    return response;
                }

            } else {
                return chain.proceed(chain.request());
            }

        } else {
            return chain.proceed(chain.request());
        }
    }
}
