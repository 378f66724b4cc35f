package app.salepage.ui

import com.apollographql.apollo.api.Error
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Turns the GraphQL errors of a sale-page query into the repository's sale-page exception. */
class SalePageErrorHandler(private val repository: SalePageRepository) : (List<Error>, Any?) -> Unit {
    override fun invoke(errors: List<Error>, data: Any?) {
        throw with(repository) { errors.toSalePageException() }
    }
}

/** Step 2 and step 3 fail alike. */
typealias SalePageExtraErrorHandler = SalePageErrorHandler
typealias SalePageRealtimeErrorHandler = SalePageErrorHandler

/** Each step's data passes as it came. */
object SalePageDataMapper : Function<Android_salePageQuery.Data, Android_salePageQuery.Data> {
    override fun apply(datum: Android_salePageQuery.Data) = datum
}

object SalePageExtraDataMapper : Function<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data> {
    override fun apply(datum: Android_salePage_extraQuery.Data) = datum
}

object SalePageRealtimeDataMapper : Function<Android_salePage_realtime_infoQuery.Data, Android_salePage_realtime_infoQuery.Data> {
    override fun apply(datum: Android_salePage_realtime_infoQuery.Data) = datum
}

/** Run through doOnError, so the error still reaches subscribers; like the staff board's, they report nowhere. */
object SalePageErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}

object SalePageExtraErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}

object SalePageRealtimeErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}

/** A review's date-time (the BFF's ISO-8601 TIMESTAMP) in milliseconds. */
internal fun String.toTimeMillis(): Long =
    app.announcement.api.ApiServiceFactory.timestampAdapter.decode(com.apollographql.apollo.api.CustomTypeValue.GraphQLString(this)).time
