/*
 * Collects the data layer's hosts, cipher, app version and switches through chained setters, then
 * build() copies them into a DataConfig. Each setter returns the same Builder through apply, so
 * calls chain in any order. A later call for the same field overwrites the earlier one. Any host
 * never set reaches the config as null.
 */
package com.torlanix.data

import app.shop.network.cipher.AesCipher

/**
 * The hosts and switches the data layer talks with.
 */
class DataConfig(
    val shopId: Int,
    val webApiServer: String?,
    val appDomainServer: String?,
    val api2Server: String?,
    val cdnServer: String?,
    val cyteroServer: String?,
    val websiteDomain: String?,
    val trackDomain: String?,
    val cmsServerHostName: String?,
    val appCdnServer: String?,
    val graphQLHostName: String?,
    val aesCipher: AesCipher?,
    val appVer: String?,
    val isDataDroidLogEnabled: Boolean,
    val isSslEnabled: Boolean,
    val isOverrideHostNameVerify: Boolean,
    val isDebug: Boolean
)

/**
 * shopId is the one value the builder requires; it is taken at construction and no setter changes
 * it.
 */
class Builder(private val shopId: Int) {
    private var webApiServer: String? = null
    private var appDomainServer: String? = null
    private var api2Server: String? = null
    private var cdnServer: String? = null
    private var cyteroServer: String? = null
    private var websiteDomain: String? = null
    private var trackDomain: String? = null
    private var cmsServerHostName: String? = null
    private var appCdnServer: String? = null
    private var graphQLHostName: String? = null
    private var aesCipher: AesCipher? = null
    private var appVer: String? = null
    private var dataDroidLog = false
    /**
     * SSL starts on and stays on unless enableSSL(false) is called; the other three switches start
     * off.
     */
    private var ssl = true
    private var overrideHostNameVerify = false
    private var debug = false

    fun webApiServer(host: String?) = apply { webApiServer = host }
    fun appDomainServer(host: String?) = apply { appDomainServer = host }
    fun api2Server(host: String?) = apply { api2Server = host }
    fun cdnServer(host: String?) = apply { cdnServer = host }
    fun cyteroServer(host: String?) = apply { cyteroServer = host }
    fun websiteDomain(host: String?) = apply { websiteDomain = host }
    fun trackDomain(host: String?) = apply { trackDomain = host }
    fun cmsServerHostName(host: String?) = apply { cmsServerHostName = host }
    fun appCdnServer(host: String?) = apply { appCdnServer = host }
    fun graphQLHostName(host: String?) = apply { graphQLHostName = host }
    /**
     * Unlike the host setters, this takes a non-null cipher, so once set it cannot be cleared back
     * to null through the builder.
     */
    fun aesCipher(cipher: AesCipher) = apply { aesCipher = cipher }
    fun appVer(version: String?) = apply { appVer = version }
    fun enableDataDroidLog(enabled: Boolean) = apply { dataDroidLog = enabled }
    fun enableSSL(enabled: Boolean) = apply { ssl = enabled }
    fun isOverrideHostNameVerify(override: Boolean) = apply { overrideHostNameVerify = override }
    fun isDebug(debug: Boolean) = apply { this.debug = debug }

    /**
     * Each call makes a new DataConfig from the current values, so the builder can be changed and
     * built again. Arguments are positional in DataConfig's order, and many neighbours share the
     * type String?, so the compiler would not catch a swap.
     */
    fun build() = DataConfig(
        shopId, webApiServer, appDomainServer, api2Server, cdnServer, cyteroServer, websiteDomain,
        trackDomain, cmsServerHostName, appCdnServer, graphQLHostName, aesCipher, appVer,
        dataDroidLog, ssl, overrideHostNameVerify, debug
    )
}
