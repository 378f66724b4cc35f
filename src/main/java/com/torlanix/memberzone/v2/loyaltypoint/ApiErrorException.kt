package com.torlanix.memberzone.v2.loyaltypoint

/** A reply of the web API that is not a success; the message is the reply's. */
class ApiErrorException(message: String?) : Exception(message)
