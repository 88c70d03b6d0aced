/*
 * Enumerates fourteen site statuses, covering loading, verdict, connectivity and block-page cases,
 * plus whitelisted regular, bank and shop sites.
 */
package com.telteno.ucf.interfaces.browsing

enum class SiteStatus {
    LOADING,
    SAFE_BANK,
    SHOPPING_SITE,
    SAFE_SITE,
    SUSPICIOUS_SITE,
    URL_HIDDEN,
    NO_RESPONSE,
    EMPTY_STATE,
    ON_BLOCK_PAGE,
    NO_INTERNET_CONNECTION,
    UNKNOWN,
    WHITELISTED_REGULAR,
    WHITELISTED_BANK,
    WHITELISTED_SHOP
}
