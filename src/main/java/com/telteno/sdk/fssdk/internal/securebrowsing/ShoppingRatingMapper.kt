/*
 * Converts the internal five-level shopping rating to the public rating with the same number, so
 * SHOPPING_RATING_3 becomes RATING_3.
 */
package com.telteno.sdk.fssdk.internal.securebrowsing

import com.telteno.sdk.fssdk.ShoppingRating
import com.telteno.ucf.interfaces.shopping.ShoppingRatingLevel

/**
 * toShoppingSiteRating below simply delegates here, so both functions give the same result for
 * every level.
 */
fun ShoppingRatingLevel.toShoppingRating(): ShoppingRating =
    when (this) {
        ShoppingRatingLevel.SHOPPING_RATING_1 -> ShoppingRating.RATING_1
        ShoppingRatingLevel.SHOPPING_RATING_2 -> ShoppingRating.RATING_2
        ShoppingRatingLevel.SHOPPING_RATING_3 -> ShoppingRating.RATING_3
        ShoppingRatingLevel.SHOPPING_RATING_4 -> ShoppingRating.RATING_4
        ShoppingRatingLevel.SHOPPING_RATING_5 -> ShoppingRating.RATING_5
    }

/** The public rating of a shopping site with this level. */
fun ShoppingRatingLevel.toShoppingSiteRating(): ShoppingRating = toShoppingRating()
