// Stand-in for the shop's back end: the web API, CDN and BFF (GraphQL) hosts the app calls, served
// over HTTPS on 127.0.0.1 from the data files in data/ and the state the app writes.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** One request as the server received it. Header names are lower case. */
data class RecordedRequest(
    val method: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, List<String>>,
    val body: String
) {
    fun header(name: String): String? = headers[name.lowercase()]?.firstOrNull()

    /** First value of a query parameter, name matched ignoring case. */
    fun query(name: String): String? = query.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    val cookie: String? get() = header("cookie")

    /** The fields of a form-encoded body; empty for other bodies. */
    val form: Map<String, List<String>>
        get() = if (header("content-type")?.startsWith("application/x-www-form-urlencoded") == true) parseForm(body) else emptyMap()

    /** First value of a form field, name matched ignoring case. */
    fun form(name: String): String? = form.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()
}

/** A request handed to a REST handler: the recorded request plus the `{name}` parts of its path. */
class Req(val request: RecordedRequest, private val pathParams: Map<String, String>) {
    fun path(name: String): String? = pathParams[name.lowercase()]
    fun query(name: String): String? = request.query(name)
    fun form(name: String): String? = request.form(name)
    /** A path part, else a form field, else a query parameter of that name. */
    fun param(name: String): String? = path(name) ?: form(name) ?: query(name)
}

/** A GraphQL call: handlers get it as their receiver and the variables as their argument. */
class GqlCall(val request: RecordedRequest)

class Reply(
    val status: Int,
    val body: String,
    val headers: Map<String, String> = emptyMap(),
    val contentType: String = "application/json; charset=utf-8",
    /** A binary body (a picture), sent instead of [body]. */
    val bytes: ByteArray? = null
)

internal val gson = GsonBuilder().serializeNulls().create()

/** A JSON reply of any value Gson can write (maps, lists, data classes, strings...). */
fun json(value: Any?, status: Int = 200, headers: Map<String, String> = emptyMap()) =
    Reply(status, gson.toJson(value), headers)

fun errorReply(status: Int, message: String) = json(mapOf("error" to message), status)

/** The web API's usual envelope: {"ReturnCode":..., "Message":..., "Data":...}. */
fun returnCode(code: String, message: String = "", data: Any? = null, headers: Map<String, String> = emptyMap()) =
    json(linkedMapOf("ReturnCode" to code, "Message" to message, "Data" to data), headers = headers)

private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

internal fun parseForm(text: String?): Map<String, List<String>> {
    if (text.isNullOrEmpty()) return emptyMap()
    val result = linkedMapOf<String, MutableList<String>>()
    for (pair in text.split('&')) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val name = decode(if (i < 0) pair else pair.substring(0, i))
        val value = if (i < 0) "" else decode(pair.substring(i + 1))
        result.getOrPut(name) { mutableListOf() } += value
    }
    return result
}

private fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }

private class Route(val method: String, template: String, val handler: (Req) -> Reply) {
    private val parts = segments(template)

    /** The path parameters when the path fits the template (ignoring case and end slashes), else null. */
    fun match(path: String): Map<String, String>? {
        val actual = segments(path)
        if (actual.size != parts.size) return null
        val params = linkedMapOf<String, String>()
        for (i in parts.indices) {
            val part = parts[i]
            if (part.startsWith("{") && part.endsWith("}")) params[part.substring(1, part.length - 1).lowercase()] = actual[i]
            else if (!part.equals(actual[i], ignoreCase = true)) return null
        }
        return params
    }
}

object StandInServer {
    const val DEFAULT_PORT = 18443

    private val routes = mutableListOf<Route>()
    private val operations = linkedMapOf<String, GqlCall.(JsonObject) -> Any?>()
    private val log = mutableListOf<RecordedRequest>()
    private var server: HttpsServer? = null
    private var executor: ExecutorService? = null

    /** The shop as the data files say; reloaded by reset(). A test may give the shop other data. */
    @Volatile
    var data: ShopData = ShopData.load()

    /** What the app has written; back to empty by reset(). Read it inside synchronized(StandInServer). */
    var state: ShopState = ShopState(data)
        private set

    /** The port the server listens on while running, else 0. */
    var port: Int = 0
        private set

    private val certificate: HeldCertificate by lazy {
        HeldCertificate.Builder()
            .commonName("127.0.0.1")
            .addSubjectAlternativeName("127.0.0.1")
            .addSubjectAlternativeName("localhost")
            .duration(3650, TimeUnit.DAYS)
            .build()
    }

    /** For clients: trusts the server's self-signed certificate (sslSocketFactory() + trustManager). */
    val clientCertificates: HandshakeCertificates by lazy {
        HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()
    }

    private val serverCertificates: HandshakeCertificates by lazy {
        HandshakeCertificates.Builder().heldCertificate(certificate).build()
    }

    init {
        for (path in listOf("/pythia/graphql", "/pythia-cdn/graphql")) {
            rest("POST", path) { req -> answerGraphql(req.request) }
            rest("GET", path) { req -> answerGraphql(req.request) }
        }
        registerShopHandlers()
        registerMainScreenHandlers()
        registerLoginHandlers()
        registerSocialHandlers()
        registerCmsHandlers()
        registerCategoryHandlers()
        registerProductHandlers()
        registerSearchHandlers()
        registerInfoHandlers()
        registerPromotionHandlers()
        registerCartHandlers()
        registerPayPages()
        registerSidebarHandlers()
        registerRestHandlers()
        registerMemberZoneHandlers()
        registerPictureHandlers()
    }

    /** Starts the server on 127.0.0.1; does nothing while it is already running. */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = DEFAULT_PORT) {
        synchronized(this) {
            if (server != null) return
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "standin-server").apply { isDaemon = true } }
            val s = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            s.httpsConfigurator = HttpsConfigurator(serverCertificates.sslContext())
            s.createContext("/") { exchange -> serve(exchange) }
            s.executor = pool
            s.start()
            server = s
            executor = pool
            this.port = s.address.port
        }
    }

    @JvmStatic
    fun stop() {
        synchronized(this) {
            server?.stop(0)
            executor?.shutdownNow()
            server = null
            executor = null
            port = 0
        }
        // the next start serves the shop as the data files say, with nothing written yet
        reset()
        clearRequests()
    }

    /** State back to what the data files say; the request log is kept (see clearRequests). */
    @JvmStatic
    fun reset() {
        synchronized(this) {
            data = ShopData.load()
            state = ShopState(data)
        }
    }

    @JvmStatic
    fun requests(): List<RecordedRequest> = synchronized(this) { log.toList() }

    @JvmStatic
    fun clearRequests() {
        synchronized(this) { log.clear() }
    }

    /** Registers a REST handler. The path may hold `{name}` parts; it is matched ignoring case. */
    fun rest(method: String, path: String, handler: (Req) -> Reply) {
        synchronized(this) { routes += Route(method.uppercase(), path, handler) }
    }

    /** Registers a GraphQL operation; its result becomes `{"data": result}`. Names match ignoring case. */
    fun graphql(operationName: String, handler: GqlCall.(JsonObject) -> Any?) {
        synchronized(this) { operations[operationName.lowercase()] = handler }
    }

    private fun answerGraphql(request: RecordedRequest): Reply {
        val body = if (request.method == "POST" && request.body.isNotBlank()) JsonParser.parseString(request.body).asJsonObject else null
        val name = body?.get("operationName")?.takeIf { it.isJsonPrimitive }?.asString
            ?: request.query("operationName")
            ?: request.header("x-apollo-operation-name")
        val variables = body?.get("variables")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: request.query("variables")?.let { JsonParser.parseString(it).asJsonObject }
            ?: JsonObject()
        val handler = name?.let { operations[it.lowercase()] }
            ?: return json(mapOf("errors" to listOf(mapOf("message" to "No stand-in for GraphQL operation $name"))), 404)
        val result = GqlCall(request).handler(variables)
        if (result is GqlErrors) return json(mapOf("data" to result.data, "errors" to result.errors))
        return json(mapOf("data" to result))
    }

    private fun route(request: RecordedRequest): Reply {
        val matching = routes.mapNotNull { r -> r.match(request.path)?.let { r to it } }
        if (matching.isEmpty()) return errorReply(404, "No stand-in for ${request.method} ${request.path}")
        val (r, params) = matching.firstOrNull { it.first.method == request.method }
            ?: return errorReply(405, "No stand-in for ${request.method} ${request.path}")
        return r.handler(Req(request, params))
    }

    private fun record(exchange: HttpExchange): RecordedRequest {
        val uri = exchange.requestURI
        val query = parseForm(uri.rawQuery)
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.toList() }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        return RecordedRequest(exchange.requestMethod.uppercase(), uri.path, query, headers, body)
    }

    private fun serve(exchange: HttpExchange) {
        try {
            val request = record(exchange)
            val (reply, shopId) = synchronized(this) {
                log += request
                val reply = try {
                    route(request)
                } catch (e: Exception) {
                    errorReply(500, "Stand-in handler failed: $e")
                }
                reply to data.shop.shopId
            }
            val bytes = reply.bytes ?: reply.body.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("x-shop-id", shopId.toString())
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }
}
