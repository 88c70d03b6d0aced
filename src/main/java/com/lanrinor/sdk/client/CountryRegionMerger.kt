package com.lanrinor.sdk.client

import com.lanrinor.sdk.model.Country
import com.lanrinor.sdk.model.Region

// Attaches to each country the regions sharing its ISO code, leaving out the country's own entry.
fun List<Country>.mergeCountryRegions(regions: kotlin.collections.List<Region>): kotlin.collections.List<Country> {
    // Mutates each country in place and returns the same list, not a copy.
    forEach { country ->
        country.listOfRegions = regions.filter {
            // A region whose connectableId equals the country's own countryCode is excluded, so
            // the country never lists itself.
            it.connectableIso == country.connectableIso && it.connectableId != country.countryCode
        }
    }
    return this
}
