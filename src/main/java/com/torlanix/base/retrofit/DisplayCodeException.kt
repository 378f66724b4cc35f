package com.torlanix.base.retrofit

/**
 * An error shown to the user as its display code.
 */
class DisplayCodeException(val displayCode: String) : Exception(displayCode)
