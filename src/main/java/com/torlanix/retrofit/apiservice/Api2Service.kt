package com.torlanix.retrofit.apiservice

/**
 * The shop's second API host.
 */
interface Api2Service
