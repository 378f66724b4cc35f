package com.torlanix.retrofit;

import com.apollographql.apollo.ApolloClient;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CyteRoService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;

/**
 * The app's API clients, set at start by ApiClientInitializer.
 */
public class TorlaNixApiClient {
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
}
