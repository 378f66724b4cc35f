package app.salepage.ui

import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.Android_nununiDataQuery

/**
 * Leaves every GraphQL error unreported so Nununi never fails the combined stream.
 */
object NununiErrorHandler : (List<Error>, Android_nununiDataQuery.Data?) -> Unit {
    // nununi errors are not turned into exceptions
    override fun invoke(errors: List<Error>, data: Android_nununiDataQuery.Data?) {
    }
}
