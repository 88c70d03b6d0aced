package com.telteno.ucf.chrome.model

/**
 * What the chrome data source found for the page on screen: the url and whether it was blocked.
 */
data class DataSourceResult(val url: String?, val blocked: Boolean)
