package com.telteno.ucf.interfaces.reputation

import com.telteno.ucf.interfaces.errors.RequestError
import com.telteno.ucf.interfaces.shopping.ShoppingRatingLevel
import com.telteno.ucf.interfaces.verdicts.ScanVerdict

/**
 * Reputation of one URL. [error] is set when the lookup answered but could not rate the URL;
 * [siteFlag] marks a banking site and [details] carries the transaction id of the lookup.
 */
data class UrlReputation(
    val resolvedUrl: String?,
    val reputation: ScanVerdict?,
    val isShoppingSite: Boolean?,
    val shoppingRating: ShoppingRatingLevel?,
    val siteFlag: Boolean?,
    val details: String?,
    val error: RequestError? = null,
)
