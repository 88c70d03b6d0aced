package com.lanrinor.sdk.api

object ApiConstants {
    // API URI suffixes
    const val AUTHENTICATE = "auth"
    const val USER = "user"
    const val DATA = "data"
    const val STATUS = "status"
    const val ANALYTICS = "upload/analytics"
    const val PING = "upload/ping"
    const val SERVERS = "vpns?obfuscation=true"
    const val SERVERS_WT_OBFS = "vpns"
    const val COUNTRY_SERVERS = "vpns/countries?obfuscation=true"
    const val COUNTRY_SERVERS_WT_OBFS = "vpns/countries"
    const val REGION_SERVERS = "vpns/regions?obfuscation=true"
    const val REGION_SERVERS_WT_OBFS = "vpns/regions"
    const val PLAN_CHANGE = "planchange"
    const val ALL_COUNTRIES = "countries"
    const val All_REGIONS = "regions/all"
    const val OPENVPN_CERT = "openvpn/ca-bundle"
    const val REGIONS = "regions"

    // API hosts for US gateway
    const val US_GATEWAY_API = "US_GATEWAY_API"
    const val API_US_GATEWAY_HOST = "gateway-us.example"
    /**
     * Built from the host constant, so changing the host changes the URL as well. The trailing
     * slash lets suffixes such as USER be appended directly.
     */
    const val API_US_GATEWAY_URL = "https://$API_US_GATEWAY_HOST/prod/polarbear/"

    // API hosts for FR gateway
    const val FR_GATEWAY_API = "FR_GATEWAY_API"
    const val API_FR_GATEWAY_HOST = "gateway-fr.example"
    const val API_FR_GATEWAY_URL = "https://$API_FR_GATEWAY_HOST/prod/polarbear/"

    // API host for obfuscated proxy
    const val SSOCKS_API = "SSOCKS_API"

    // API host for ECH
    const val ECH_API = "ECH_API"

    // API host for QUIC
    const val QUIC_API = "QUIC_API"

    // API host for base url
    const val BASE_API = "BASE_API"
}
