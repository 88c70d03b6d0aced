package com.telteno.ucf.chrome.datasource

/** Whether the user allowed the site of a URL. */
fun interface AllowedUrlMatcher {
    fun isAllowed(url: String): Boolean
}
