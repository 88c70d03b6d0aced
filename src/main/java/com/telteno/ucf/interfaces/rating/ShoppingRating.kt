package com.telteno.ucf.interfaces.rating

/** The shopping site rating, under the package the rating screens import it from. */
typealias ShoppingRating = com.telteno.ucf.interfaces.shopping.ShoppingRating
