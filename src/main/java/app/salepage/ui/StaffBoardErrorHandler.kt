package app.salepage.ui

import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.staffboard.Android_getStaffBoardListQuery

/**
 * Leaves every GraphQL error unreported so the staff board never fails the stream.
 */
object StaffBoardErrorHandler : (List<Error>, Android_getStaffBoardListQuery.Data?) -> Unit {
    // staff board errors are not turned into exceptions
    override fun invoke(errors: List<Error>, data: Android_getStaffBoardListQuery.Data?) {
    }
}
