package com.telteno.ucf.rating

import com.telteno.ucf.interfaces.rating.ShoppingRating

/** Told which shopping rating was chosen for a shop (by its name). */
fun interface RatingCallback {
    fun onRatingSelected(name: String, rating: ShoppingRating)
}
