/*
 * Wraps a throwable in one of two result subclasses: success or failure.
 */
package app.welcomepage.error

sealed class WelcomeResult(val throwable: Throwable) {
    class WelcomeSuccess(throwable: Throwable) : WelcomeResult(throwable)
    class WelcomeFailure(throwable: Throwable) : WelcomeResult(throwable)
}
