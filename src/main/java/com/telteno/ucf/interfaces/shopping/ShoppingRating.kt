/*
 * Five rating levels, listed in order from one to five.
 */
package com.telteno.ucf.interfaces.shopping

enum class ShoppingRating {
    SHOPPING_RATING_1,
    SHOPPING_RATING_2,
    SHOPPING_RATING_3,
    SHOPPING_RATING_4,
    SHOPPING_RATING_5,
}
