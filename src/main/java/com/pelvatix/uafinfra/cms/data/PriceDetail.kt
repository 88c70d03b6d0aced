/*
 * Holds one service's price strings; list and credit prices may be null.
 */
package com.pelvatix.uafinfra.cms.data

data class PriceDetail(
    val service: String,
    val price: String,
    val listPrice: String?,
    val creditPrice: String?
)
