package com.torlanix.retrofit.apiservice

/**
 * The CDN host, for Rx callers.
 */
interface CdnService
