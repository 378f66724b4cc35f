package app.salepage.ui

import io.reactivex.functions.Consumer

/**
 * Runs through doOnError, so the error still reaches subscribers.
 */
object StaffBoardErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // the message is composed but not reported anywhere
        val message = "bff/querySalePageStaffBoard error $throwable"
    }
}
