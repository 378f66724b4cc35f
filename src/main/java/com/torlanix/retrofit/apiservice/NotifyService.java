/*
 * Declares the Retrofit calls that read and save a device's push notification profile, each
 * returning a Flowable.
 */
package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.notify.AppPushProfileReturnCode;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The device's push notification switches.
 */
public interface NotifyService {

    /**
     * Looks the profile up by the device's guid, passed as a query parameter.
     */
    @GET("/webapi/AppNotify/GetAllAppPushProfileDataFromReplica")
    Flowable<AppPushProfileReturnCode> getAllAppPushProfileDataFromReplica(@Query("guid") String guid);

    /**
     * The profile data goes as the request body; the result is a ReturnCode.
     */
    @POST("/webapi/AppNotify/UpdateAppPushProfile")
    Flowable<ReturnCode> updateAppPushProfile(@Body AppPushProfileReturnCode.AppPushProfileData profile);
}
