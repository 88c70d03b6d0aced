/*
 * Sets each country's region list in place, from regions with the same connectableIso, and returns
 * the same list instance.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.model.Country
import com.lanrinor.sdk.model.Region

internal fun attachRegionsToCountries(
    countryList: List<Country>,
    regionList: List<Region>
): List<Country> {
    for (country in countryList) {
        country.listOfRegions =
            regionList
                .filter { it.connectableIso == country.connectableIso && it.connectableId != country.countryCode }
    }
    return countryList
}
