package app.announcement.api.service

import com.torlanix.retrofit.apiservice.Api2Service

/**
 * The Api2 service while Api2 is off: it sends nothing.
 */
class EmptyApi2Service : Api2Service
