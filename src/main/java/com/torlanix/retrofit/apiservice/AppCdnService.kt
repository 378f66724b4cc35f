package com.torlanix.retrofit.apiservice

/**
 * The app CDN host, for Rx callers.
 */
interface AppCdnService
