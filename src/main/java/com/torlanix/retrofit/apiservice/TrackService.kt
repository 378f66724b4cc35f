package com.torlanix.retrofit.apiservice

/**
 * The tracking host.
 */
interface TrackService
