/*
 * Pairs a city name with a selection flag that callers can change in place.
 */
package com.zenrivio.vpn.model

data class City(val cityName: String, var isCitySelected: Boolean)
