/*
 * Tells whether a site is a shopping site and, if it is, gives its rating.
 */
package com.telteno.sdk.fssdk

sealed class ShoppingInfo {
    data object NotShoppingSite : ShoppingInfo()
    data class ShoppingSite(
        val shoppingRating: ShoppingRating,
    ) : ShoppingInfo()
}
