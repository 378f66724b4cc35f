/*
 * Holds four Rx service instances as process-wide lateinit properties; each must be assigned
 * before its first read, or reading it throws UninitializedPropertyAccessException.
 */
package com.torlanix.base.api

import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CyteRoService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.WebApiService

/**
 * The Rx services, set at start by ApiClientInitializer.
 */
object TorlaNixApiClientV2 {
    @JvmStatic lateinit var webApiService: WebApiService
    @JvmStatic lateinit var cyteRoService: CyteRoService
    @JvmStatic lateinit var cdnService: CdnService
    @JvmStatic lateinit var loginApiService: LoginApiService
}
