/*
 * Holds the app's API clients on one static instance and exposes static calls built on them.
 * GraphQL queries go through from, which turns an Apollo call into a Flowable that emits one
 * response and completes, or fails. query and queryCdn read the persisted-query toggle on every
 * call to choose a client, while realtimeQuery always uses the plain BFF client. The login
 * section's static methods pass their arguments straight to LoginApiService, and some of them add
 * fixed device values. Every static method dereferences instance, so it must be set before the
 * first call.
 */
package com.torlanix.retrofit;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.AppPushProfileReturnCode;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CyteRoService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.NotifyService;
import com.torlanix.retrofit.apiservice.ShopService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;

import org.jetbrains.annotations.NotNull;

import app.api.config.Toggles;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * The app's API clients, set at start by ApiClientInitializer, and the Rx form of its GraphQL
 * calls.
 */
public class TorlaNixApiClient {
    /**
     * While this is null, every static method here throws a NullPointerException.
     */
    public static TorlaNixApiClient instance;

    public ApolloClient bffClient;
    public ApolloClient bffCdnClient;
    public ApolloClient bffPersistedQueryClient;
    public ApolloClient bffPersistedQueryCdnClient;
    public WebApiService webApiService;
    public Api2Service api2Service;
    public CyteRoService cyteRoService;
    public CdnService cdnService;
    public LoginApiService loginApiService;
    public TrackService trackService;
    public NotifyService notifyService;
    public ShopService shopService;

    /** A query on the BFF; the persisted-query client while that toggle is on. */
    public static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<Response<T>> query(Query<D, T, V> query) {
        // The toggle is read on each call, so switching it affects only queries built after the
        // switch.
        ApolloClient client = Toggles.getPersistedQueryEnabled() ? instance.bffPersistedQueryClient : instance.bffClient;
        return from(client.query(query));
    }

    /** A query on the BFF's CDN path. */
    public static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<Response<T>> queryCdn(Query<D, T, V> query) {
        ApolloClient client = Toggles.getPersistedQueryEnabled() ? instance.bffPersistedQueryCdnClient : instance.bffCdnClient;
        return from(client.query(query));
    }

    /** A query whose answer changes from moment to moment (stock, back in stock): the plain BFF client, never a persisted or CDN one. */
    public static <D extends Operation.Data, T, V extends Operation.Variables> Flowable<Response<T>> realtimeQuery(Query<D, T, V> query) {
        // Ignores the persisted-query toggle.
        return from(instance.bffClient.query(query));
    }

    /** Saves the device's push notification switches as the profile holds them. */
    public static Flowable<ReturnCode> updateAppPushProfile(AppPushProfileReturnCode profile) {
        // Only the profile's Data part is sent as the request body.
        return instance.notifyService.updateAppPushProfile(profile.Data);
    }

    /**
     * Wraps the call in a Flowable that runs it only when something subscribes.
     */
    private static <T> Flowable<Response<T>> from(ApolloCall<T> call) {
        return Flowable.create(emitter -> {
            // Cloning gives each subscription its own call, so the same Flowable can be subscribed
            // more than once.
            ApolloCall<T> running = call.clone();
            // Disposing the subscription cancels the running call.
            emitter.setCancellable(running::cancel);
            running.enqueue(new ApolloCall.Callback<T>() {
                @Override
                public void onResponse(@NotNull Response<T> response) {
                    // Emits exactly one response and then completes. GraphQL errors in that
                    // response still come through onNext.
                    emitter.onNext(response);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(@NotNull ApolloException e) {
                    // tryOnError drops the error rather than sending it to the global handler if
                    // the subscriber has already disposed.
                    emitter.tryOnError(e);
                }
            });
        }, BackpressureStrategy.LATEST);
    }

    // login main screen (loginui): the login service's Rx calls the login presenter makes.
    private static LoginApiService login() {
        // Reads instance each time, so it always returns the service that is current now.
        return instance.loginApiService;
    }

    public static Flowable<com.torlanix.data.model.login.RegistrationSettingToggle> getRegistrationSettingToggle(int shopId) {
        return login().getRegistrationSettingToggle(shopId);
    }

    public static Flowable<com.torlanix.data.model.login.ThirdPartyAuthInfoRoot> getShopThirdpartyAuthInfo(int shopId, String device) {
        return login().getShopThirdpartyAuthInfo(shopId, device);
    }

    public static Flowable<java.util.ArrayList<com.torlanix.data.model.layout.LayoutTemplateData>> getLayoutTemplateData(int shopId, String useType) {
        return login().getLayoutTemplateData(shopId, useType);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> getTorlaNixMemberRegisterStatus(int shopId, String countryCode, String countryProfileId, String cellPhone, String reCaptchaToken) {
        // Adds the fixed device values "AndroidApp" and "Mobile" between the phone number and the
        // reCAPTCHA token.
        return login().getTorlaNixMemberRegisterStatus(shopId, countryCode, countryProfileId, cellPhone, "AndroidApp", "Mobile", reCaptchaToken);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> createTorlaNixMemberRegisterRequest(String countryCode, int countryProfileId, String cellPhone, int shopId) {
        // Unlike the status check, this call takes the profile id as an int and sends no device
        // values or token.
        return login().createTorlaNixMemberRegisterRequest(countryCode, countryProfileId, cellPhone, shopId);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> createTorlaNixMemberResetPasswordRequest(String countryCode, int countryProfileId, String cellPhone, int shopId, String reCaptchaToken) {
        // Sends the same fixed device values as the register status check.
        return login().createTorlaNixMemberResetPasswordRequest(countryCode, countryProfileId, cellPhone, shopId, "AndroidApp", "Mobile", reCaptchaToken);
    }

    public static Flowable<com.torlanix.data.model.login.LoginReturnCode> getFacebookMemberRegisterStatus(String token, int shopId) {
        return login().getFacebookMemberRegisterStatus(token, shopId);
    }

    public static Flowable<com.torlanix.data.model.login.LoginThirdPartyReturnCode> getThirdpartyMemberRegisterStatusWithToken(int shopId, String accessToken, String source, String device, String appVer) {
        return login().getThirdpartyMemberRegisterStatusWithToken(shopId, accessToken, source, device, appVer);
    }
}
