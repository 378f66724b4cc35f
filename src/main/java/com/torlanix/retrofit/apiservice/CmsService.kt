package com.torlanix.retrofit.apiservice

/**
 * The CMS host.
 */
interface CmsService
