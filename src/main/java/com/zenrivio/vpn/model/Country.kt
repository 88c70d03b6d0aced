/*
 * Mutable holder for one country entry, with defaults on every field so it can be built empty and
 * then filled field by field.
 */
package com.zenrivio.vpn.model

class Country {

    var countryName: String = ""
    var cityName: Array<String?> = arrayOf()
    var isCountrySelected: Boolean = false
    var isCityExits: Boolean = false
    var countryCode: String = ""
    var countryId: Int = 0
    var image: Int = 0

    override fun toString(): String {
        // contentToString prints the elements of the city array rather than its identity hash.
        return "Country(countryName='$countryName', cityName=${cityName.contentToString()}, isCountrySelected=$isCountrySelected, isCityExits=$isCityExits, countryCode='$countryCode', countryId=$countryId, image=$image)"
    }

}
