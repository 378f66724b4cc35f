package com.torlanix.graphql.api.remoteConfig

import i.d.a.h.l
import i.d.a.h.m
import i.d.a.h.n
import i.d.a.h.o
import i.d.a.h.p
import i.d.a.h.r
import i.d.a.h.u.i_2
import i.d.a.h.u.q
import i.d.a.h.u.u
import i.d.a.h.u.w
import java.io.IOException
import p1.d
import p1.g
import p1.h

/**
 * Query for one shop's Facebook and LINE login flags; shopId is its only variable and the device
 * is fixed to ANDROID.
 */
data class Android_remoteConfig_loginButtonVisibilityQuery(
    val shopId: Int
) : n<Android_remoteConfig_loginButtonVisibilityQuery.Data, Android_remoteConfig_loginButtonVisibilityQuery.Data, l.b> {

    interface RemoteConfigRemoteConfig {
        fun marshaller(): i.d.a.h.u.o
    }

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): m = OPERATION_NAME
    override fun variables(): l.b = variables
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): i.d.a.h.u.n<Data> = object : i.d.a.h.u.n<Data> {
        override fun map(responseReader: q): Data = Data.invoke(responseReader)
    }

    /**
     * By default the full document is sent and queries are not auto-persisted.
     */
    override fun composeRequestBody(scalarTypeAdapters: r): h = i_2.a(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: r
    ): h = i_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    fun parse(source: g, scalarTypeAdapters: r): o<Data> = w.b(source, this, scalarTypeAdapters)

    /**
     * Uses the same flags as the overload above, with r.c_3 as the adapters.
     */
    fun composeRequestBody(): h = i_2.a(this, false, true, r.c_3)

    @Throws(IOException::class)
    fun parse(byteString: h, scalarTypeAdapters: r): o<Data> {
        // Copies the bytes into a new buffer so the source overload does the actual parsing.
        val buffer = d()
        buffer.U(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    fun parse(source: g): o<Data> = parse(source, r.c_3)

    @Throws(IOException::class)
    fun parse(byteString: h): o<Data> = parse(byteString, r.c_3)

    /**
     * The key "shopId" must match $shopId in QUERY_DOCUMENT. Being outside the constructor, this
     * object takes no part in equals or hashCode, and its backing field is transient.
     */
    @Transient
    private val variables: l.b = object : l.b() {
        override fun marshaller(): i.d.a.h.u.f = object : i.d.a.h.u.f {
            @Throws(IOException::class)
            override fun marshal(writer: i.d.a.h.u.g) {
                writer.d("shopId", shopId)
            }
        }

        override fun valueMap(): Map<String, Any?> = mapOf(
            "shopId" to shopId)
    }

    /**
     * remoteConfig is declared nullable, so a missing or null field gives a Data with null rather
     * than an error.
     */
    data class Data(
        val remoteConfig: RemoteConfig?
    ) : l.a {
        override fun marshaller(): i.d.a.h.u.o = object : i.d.a.h.u.o {
            override fun marshal(writer: u) {
                writer.f(RESPONSE_FIELDS[0], remoteConfig?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map must match QUERY_DOCUMENT: shopId is bound to the $shopId variable,
             * and device is the literal ANDROID rather than a variable.
             */
            private val RESPONSE_FIELDS: Array<p> = arrayOf(
                p(p.d.OBJECT, "remoteConfig", "remoteConfig", mapOf(
                    "shopId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "shopId"),
                    "device" to "ANDROID"), true, emptyList())
            )

            operator fun invoke(reader: q): Data = Data(
                remoteConfig = reader.e(RESPONSE_FIELDS[0]) { reader ->
                RemoteConfig.invoke(reader) })
            fun Mapper(): i.d.a.h.u.n<Data> = object : i.d.a.h.u.n<Data> {
                override fun map(responseReader: q): Data = Data.invoke(responseReader)
            }
        }
    }

    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {
        fun marshaller(): i.d.a.h.u.o = object : i.d.a.h.u.o {
            override fun marshal(writer: u) {
                writer.c(RESPONSE_FIELDS[0], __typename)
                writer.d(asAndroidRemoteConfig?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<p> = arrayOf(
                p(p.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                // Fragment spread, only read when the type is AndroidRemoteConfig
                p(p.d.FRAGMENT, "__typename", "__typename", emptyMap(), false,
                    listOf(p.e(listOf(*arrayOf("AndroidRemoteConfig")))))
            )

            /**
             * __typename must be present or the !! throws. asAndroidRemoteConfig is filled only
             * when the type is AndroidRemoteConfig, so callers must handle null even when
             * remoteConfig is present.
             */
            operator fun invoke(reader: q): RemoteConfig = RemoteConfig(
                __typename = reader.g(RESPONSE_FIELDS[0])!!,
                asAndroidRemoteConfig = reader.a(RESPONSE_FIELDS[1]) { reader ->
                AsAndroidRemoteConfig.invoke(reader) })
            fun Mapper(): i.d.a.h.u.n<RemoteConfig> = object : i.d.a.h.u.n<RemoteConfig> {
                override fun map(responseReader: q): RemoteConfig = RemoteConfig.invoke(responseReader)
            }
        }
    }

    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val loginDisplayConfig: LoginDisplayConfig
    ) : RemoteConfigRemoteConfig {
        override fun marshaller(): i.d.a.h.u.o = object : i.d.a.h.u.o {
            override fun marshal(writer: u) {
                writer.c(RESPONSE_FIELDS[0], __typename)
                writer.f(RESPONSE_FIELDS[1], loginDisplayConfig.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<p> = arrayOf(
                p(p.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                p(p.d.OBJECT, "loginDisplayConfig", "loginDisplayConfig", emptyMap(), false, emptyList())
            )

            /**
             * loginDisplayConfig is required inside the fragment, so its absence fails the parse
             * rather than yielding null.
             */
            operator fun invoke(reader: q): AsAndroidRemoteConfig = AsAndroidRemoteConfig(
                __typename = reader.g(RESPONSE_FIELDS[0])!!,
                loginDisplayConfig = reader.e(RESPONSE_FIELDS[1]) { reader ->
                LoginDisplayConfig.invoke(reader) }!!)
            fun Mapper(): i.d.a.h.u.n<AsAndroidRemoteConfig> = object : i.d.a.h.u.n<AsAndroidRemoteConfig> {
                override fun map(responseReader: q): AsAndroidRemoteConfig = AsAndroidRemoteConfig.invoke(responseReader)
            }
        }
    }

    data class LoginDisplayConfig(
        val __typename: String = "AndroidLoginRemoteConfig",
        val isEnableFaceBookLogin: Boolean,
        val isEnableLineLogin: Boolean
    ) {
        fun marshaller(): i.d.a.h.u.o = object : i.d.a.h.u.o {
            override fun marshal(writer: u) {
                writer.c(RESPONSE_FIELDS[0], __typename)
                writer.g(RESPONSE_FIELDS[1], isEnableFaceBookLogin)
                writer.g(RESPONSE_FIELDS[2], isEnableLineLogin)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<p> = arrayOf(
                p(p.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                p(p.d.BOOLEAN, "isEnableFaceBookLogin", "isEnableFaceBookLogin", emptyMap(), false, emptyList()),
                p(p.d.BOOLEAN, "isEnableLineLogin", "isEnableLineLogin", emptyMap(), false, emptyList())
            )

            /**
             * Both flags are required. A null from the server throws here instead of defaulting to
             * false, which fails the whole parse.
             */
            operator fun invoke(reader: q): LoginDisplayConfig = LoginDisplayConfig(
                __typename = reader.g(RESPONSE_FIELDS[0])!!,
                isEnableFaceBookLogin = reader.c(RESPONSE_FIELDS[1])!!,
                isEnableLineLogin = reader.c(RESPONSE_FIELDS[2])!!
            )
            fun Mapper(): i.d.a.h.u.n<LoginDisplayConfig> = object : i.d.a.h.u.n<LoginDisplayConfig> {
                override fun map(responseReader: q): LoginDisplayConfig = LoginDisplayConfig.invoke(responseReader)
            }
        }
    }

    companion object {
        /**
         * Identifies this exact QUERY_DOCUMENT, so any edit to the document needs a matching new
         * id or the two disagree.
         */
        const val OPERATION_ID: String = "45a8fbaaf08cf852de635c26c9c5a1bd351cda0b81773289af0df55961f8b276"
        val QUERY_DOCUMENT: String = i.d.a.h.u.l.a("query android_remoteConfig_loginButtonVisibility(\$shopId: Int!) {\n  remoteConfig(shopId: \$shopId, device: ANDROID) {\n    __typename\n    ... on AndroidRemoteConfig {\n      loginDisplayConfig {\n        __typename\n        isEnableFaceBookLogin\n        isEnableLineLogin\n      }\n    }\n  }\n}")
        val OPERATION_NAME: m = object : m {
            override fun name(): String = "android_remoteConfig_loginButtonVisibility"
        }
    }
}
