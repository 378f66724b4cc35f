/*
 * Unchecked exception holding just a message, so throwing code needs no throws clause.
 */
package com.torlanix.nineyirouter.utils

class OldMatcherFindGroupException(message: String) : RuntimeException(message)
