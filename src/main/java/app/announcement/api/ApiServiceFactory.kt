package app.announcement.api

import app.announcement.base.config.AppConfig
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CdnServiceKt
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Puts the shared client, the Gson converter and the Rx call adapter on a Retrofit builder, and
 * the GraphQL scalar adapters.
 */
object ApiServiceFactory {

    /**
     * Returns the same builder, so a caller can set the base URL before or after this and then
     * call build.
     */
    @JvmStatic
    fun withClient(builder: Retrofit.Builder, client: OkHttpClient): Retrofit.Builder =
        builder.client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    @JvmStatic
    fun createCdnService(client: OkHttpClient): CdnService =
        withClient(Retrofit.Builder().baseUrl("https://" + AppConfig.getCdnServerHostName()), client).build()
            .create(CdnService::class.java)

    @JvmStatic
    fun createCdnServiceKt(client: OkHttpClient): CdnServiceKt =
        withClient(Retrofit.Builder().baseUrl("https://" + AppConfig.getCdnServerHostName()), client).build()
            .create(CdnServiceKt::class.java)

    /** TIMESTAMP scalars are ISO-8601 UTC date-times. */
    @JvmField
    val timestampAdapter = object : CustomTypeAdapter<Date> {
        // A new formatter per call, so no SimpleDateFormat instance is shared between threads;
        // values are read and written in UTC with milliseconds.
        private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        // Text not in the pattern makes parse throw ParseException.
        override fun decode(value: CustomTypeValue<*>): Date = format().parse(value.value.toString())!!

        override fun encode(value: Date): CustomTypeValue<*> = CustomTypeValue.GraphQLString(format().format(value))
    }

    /** JSON scalars are kept as Gson trees. */
    @JvmField
    val jsonAdapter = object : CustomTypeAdapter<JsonElement> {
        // The raw value is converted as Gson sees it, so a Map becomes a JsonObject and a List
        // becomes a JsonArray.
        override fun decode(value: CustomTypeValue<*>): JsonElement = Gson().toJsonTree(value.value)

        // Gson reads an untyped tree into maps, lists, strings and booleans, and reads every
        // number as a Double, which fromRawValue then wraps.
        override fun encode(value: JsonElement): CustomTypeValue<*> = CustomTypeValue.fromRawValue(Gson().fromJson(value, Any::class.java))
    }
}
