package com.torlanix.retrofit.apiservice

/**
 * The CyteRo (coupon) host.
 */
interface CyteRoService
