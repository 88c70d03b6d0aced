/*
 * Either carries a shopping site's rating or marks that no shopping info is available.
 */
package com.telteno.ucf.interfaces.browsing


sealed class TrustedShoppingInfo {
    data class ShoppingSite(val shoppingSiteRating: ShoppingSiteRating) :
        TrustedShoppingInfo()

    data object NotAvailable : TrustedShoppingInfo() {
        override fun toString() = "onEnabled"
    }
}
