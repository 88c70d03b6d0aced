package com.telteno.ucf.interfaces.browsing

import com.telteno.ucf.interfaces.shopping.ShoppingRating

/** Rating of a shopping site: rated with its score, or not rated. */
sealed class ShoppingSiteRating {

    data class Rated(val rating: ShoppingRating) : ShoppingSiteRating()

    data object Unrated : ShoppingSiteRating()
}
