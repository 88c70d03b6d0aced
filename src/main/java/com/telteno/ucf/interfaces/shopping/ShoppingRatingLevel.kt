package com.telteno.ucf.interfaces.shopping

/** The rating level of a shopping site: another name of [ShoppingRating]. */
typealias ShoppingRatingLevel = ShoppingRating
