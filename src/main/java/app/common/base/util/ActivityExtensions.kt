package app.common.base.util

import app.announcement.base.config.AppConfig
import app.announcement.host.ApiHostConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * Builds a client with the given application and network interceptors. Where the settings ignore
 * SSL errors, any certificate is trusted, and with the host-name override any host name passes.
 */
fun createOkHttpClient(
    config: ApiHostConfig,
    interceptors: List<Interceptor>,
    networkInterceptors: List<Interceptor>
): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
    interceptors.forEach { builder.addInterceptor(it) }
    networkInterceptors.forEach { builder.addNetworkInterceptor(it) }
    if (AppConfig.isSslErrorIgnored()) {
        val trustAll = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf<TrustManager>(trustAll), SecureRandom()) }
        builder.sslSocketFactory(sslContext.socketFactory, trustAll)
    }
    if (AppConfig.isOverrideHostNameVerify()) {
        builder.hostnameVerifier { _, _ -> true }
    }
    return builder.build()
}

/** Request tracing is for debug builds that turn it on; the app ships with it off. */
fun isTraceEnabled(): Boolean = false
