/*
 * Five rating levels whose ordinals run from 0 for RATING_1 to 4 for RATING_5.
 */
package com.telteno.sdk.fssdk

enum class ShoppingRating {
    RATING_1,
    RATING_2,
    RATING_3,
    RATING_4,
    RATING_5;
}
