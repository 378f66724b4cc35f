/*
 * Defines a GraphQL query that fetches, for one shop id, the Android remote config's login display
 * flags: whether Facebook login and Line login are enabled. The outer class supplies the query
 * text, name, id and its single shopId variable, and hands request-body composition and response
 * parsing to Apollo's composer and SimpleOperationResponseParser. Parsed data nests Data, then
 * RemoteConfig, then AsAndroidRemoteConfig, then LoginDisplayConfig. Each type's companion invoke
 * reads fields by index from its own RESPONSE_FIELDS array, and its marshaller writes them back in
 * the same order. No nested type holds mutable state.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * shopId is the only input; the variables object reads it when marshalling and in valueMap, so
 * each query instance carries its own value.
 */
data class Android_remoteConfig_loginButtonVisibilityQuery(
    val shopId: Int
) : Query<Android_remoteConfig_loginButtonVisibilityQuery.Data, Android_remoteConfig_loginButtonVisibilityQuery.Data, Operation.Variables> {

    /**
     * Implemented by AsAndroidRemoteConfig so the type-conditioned fragment exposes a marshaller
     * that RemoteConfig passes to writeFragment.
     */
    interface RemoteConfigRemoteConfig {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller
    }

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    override fun variables(): Operation.Variables = variables
    /**
     * Returns data unchanged, since the raw and wrapped data types are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Builds the root Data by delegating to Data.invoke, the same path as Data.Mapper().
     */
    override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }

    /**
     * Sends the query document and turns automatic persisted queries off, so the full minified
     * text goes with every request.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Passes this operation to the parser, which reads the response through the operation's field
     * mapper and the given scalar adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Uses the same flags as the overload above, with ScalarTypeAdapters.DEFAULT as the adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // An okio Buffer is a BufferedSource, so copying the bytes into one lets this overload
        // reuse the stream-based parse.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    /**
     * Convenience overload that applies ScalarTypeAdapters.DEFAULT; the query itself declares no
     * custom scalars.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = object : com.apollographql.apollo.api.internal.InputFieldMarshaller {
            @Throws(IOException::class)
            override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
                // The key must equal the $shopId variable declared in QUERY_DOCUMENT, or the
                // server cannot bind the argument.
                writer.writeInt("shopId", shopId)
            }
        }

        // Mirrors marshal as a plain map, with one entry keyed "shopId".
        override fun valueMap(): Map<String, Any?> = mapOf(
            "shopId" to shopId)
    }

    /**
     * Root of the response. remoteConfig is nullable because its ResponseField is declared
     * optional, the true flag below.
     */
    data class Data(
        val remoteConfig: RemoteConfig?
    ) : Operation.Data {
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null remoteConfig yields a null marshaller, so the field is written as null
                // instead of being skipped.
                writer.writeObject(RESPONSE_FIELDS[0], remoteConfig?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map ties shopId to the query variable by name and fixes device to
             * ANDROID. For example, shopId = 42 resolves to remoteConfig(shopId: 42, device:
             * ANDROID).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("remoteConfig", "remoteConfig", mapOf(
                    "shopId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "shopId"),
                    "device" to "ANDROID"), true, emptyList())
            )

            /**
             * The lambda builds a RemoteConfig only when the response holds an object for this
             * field; otherwise remoteConfig is null.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                remoteConfig = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                RemoteConfig.invoke(reader) })
            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
            }
        }
    }

    /**
     * The default __typename applies only to direct construction; invoke always replaces it with
     * the value from the response.
     */
    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // When the config is not the Android type, the fragment is null and no fragment
                // fields are written.
                writer.writeFragment(asAndroidRemoteConfig?.marshaller())
            }
        }

        companion object {
            /**
             * Index 1 is a fragment spread gated on __typename. "AndroidRemoteConfig" fills
             * asAndroidRemoteConfig; any other type name leaves it null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                // Fragment spread, only read when the type is AndroidRemoteConfig
                ResponseField.forFragment("__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig"))))
            )

            /**
             * __typename is declared non-null, so a missing value makes !! throw
             * NullPointerException and fails the parse.
             */
            operator fun invoke(reader: ResponseReader): RemoteConfig = RemoteConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                asAndroidRemoteConfig = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
                AsAndroidRemoteConfig.invoke(reader) })
            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<RemoteConfig> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<RemoteConfig> {
                override fun map(responseReader: ResponseReader): RemoteConfig = RemoteConfig.invoke(responseReader)
            }
        }
    }

    /**
     * Fields selected by the "... on AndroidRemoteConfig" spread; loginDisplayConfig is required
     * there.
     */
    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val loginDisplayConfig: LoginDisplayConfig
    ) : RemoteConfigRemoteConfig {
        override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // loginDisplayConfig is non-null, so its marshaller is always written, unlike the
                // nullable parent fields.
                writer.writeObject(RESPONSE_FIELDS[1], loginDisplayConfig.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forObject("loginDisplayConfig", "loginDisplayConfig", emptyMap(), false, emptyList())
            )

            /**
             * A null loginDisplayConfig from the server makes !! throw, so the whole fragment
             * cannot be built without it.
             */
            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig = AsAndroidRemoteConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                loginDisplayConfig = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                LoginDisplayConfig.invoke(reader) }!!)
            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<AsAndroidRemoteConfig> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<AsAndroidRemoteConfig> {
                override fun map(responseReader: ResponseReader): AsAndroidRemoteConfig = AsAndroidRemoteConfig.invoke(responseReader)
            }
        }
    }

    /**
     * Both flags are non-null Booleans; the query requests nothing else beyond __typename.
     */
    data class LoginDisplayConfig(
        val __typename: String = "AndroidLoginRemoteConfig",
        val isEnableFaceBookLogin: Boolean,
        val isEnableLineLogin: Boolean
    ) {
        fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // The write order matches RESPONSE_FIELDS indices 0 to 2; changing the array means
                // updating these indices too.
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], isEnableFaceBookLogin)
                writer.writeBoolean(RESPONSE_FIELDS[2], isEnableLineLogin)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forBoolean("isEnableFaceBookLogin", "isEnableFaceBookLogin", emptyMap(), false, emptyList()),
                ResponseField.forBoolean("isEnableLineLogin", "isEnableLineLogin", emptyMap(), false, emptyList())
            )

            /**
             * Each !! turns a missing or null flag into a NullPointerException instead of a
             * default of false.
             */
            operator fun invoke(reader: ResponseReader): LoginDisplayConfig = LoginDisplayConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isEnableFaceBookLogin = reader.readBoolean(RESPONSE_FIELDS[1])!!,
                isEnableLineLogin = reader.readBoolean(RESPONSE_FIELDS[2])!!
            )
            fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<LoginDisplayConfig> = object : com.apollographql.apollo.api.internal.ResponseFieldMapper<LoginDisplayConfig> {
                override fun map(responseReader: ResponseReader): LoginDisplayConfig = LoginDisplayConfig.invoke(responseReader)
            }
        }
    }

    companion object {
        /**
         * Constant returned by operationId(); it identifies this operation apart from its text.
         */
        const val OPERATION_ID: String = "45a8fbaaf08cf852de635c26c9c5a1bd351cda0b81773289af0df55961f8b276"
        /**
         * Minified once when the class loads. The \$ escapes stop Kotlin string templating, so
         * $shopId reaches the server literally.
         */
        val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("query android_remoteConfig_loginButtonVisibility(\$shopId: Int!) {\n  remoteConfig(shopId: \$shopId, device: ANDROID) {\n    __typename\n    ... on AndroidRemoteConfig {\n      loginDisplayConfig {\n        __typename\n        isEnableFaceBookLogin\n        isEnableLineLogin\n      }\n    }\n  }\n}")
        /**
         * Must match the operation name inside QUERY_DOCUMENT,
         * android_remoteConfig_loginButtonVisibility.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_remoteConfig_loginButtonVisibility"
        }
    }
}
