/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.torlanix.nineyirouter.exception

class InitException(message: String) : RuntimeException(message)
