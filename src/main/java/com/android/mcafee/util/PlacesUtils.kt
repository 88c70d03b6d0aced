/*
 * Breaks a Places API Place into named address parts and serves them back through getters.
 * getSelectedAddress clears and refills one private map owned by this singleton, and every getter
 * reads that map. Getters therefore reflect the most recent Place passed in. Before any call they
 * return blanks, except the country code, which returns "US".
 */
package com.android.mcafee.util

import com.android.mcafee.providers.ConfigManager
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.Place

object PlacesUtils {
    const val ROUTE_KEY = "route"
    const val LOCALITY_KEY = "locality"
    const val SUB_LOCALITY_LEVEL_1 = "sublocality_level_1"
    const val SUB_LOCALITY_LEVEL_2 = "sublocality_level_2"
    const val SUB_LOCALITY_LEVEL_3 = "sublocality_level_3"
    const val POSTAL_CODE_KEY = "postal_code"
    const val COUNTRY_KEY = "country"
    const val COUNTRY_SHORT_KEY = "country_short_value"
    const val ADMINISTRATIVE_AREA_LEVEL_1 = "administrative_area_level_1"
    const val ADMINISTRATIVE_AREA_LEVEL_2 = "administrative_area_level_2"

    /**
     * Keyed by the constants above. Values are long names, except the country code and both
     * administrative levels, which hold short names.
     */
    private var addressParts: MutableMap<String, String> = mutableMapOf()

    fun getStreetAddressName() =
        if (addressParts.containsKey(ROUTE_KEY)) addressParts.getValue(ROUTE_KEY) else ""

    /**
     * Keeps the first non-blank value from locality, then sublocality levels 1, 2 and 3. For
     * example, a blank locality with sublocality_level_1 "Brooklyn" returns "Brooklyn", and if
     * every level is absent or blank the result is "".
     */
    fun getCityName(): String {
        var cityName = if (addressParts.containsKey(LOCALITY_KEY)) {
            addressParts.getValue(LOCALITY_KEY)
        } else ""

        if (cityName.isBlank() && addressParts.containsKey(SUB_LOCALITY_LEVEL_1)) {
            cityName = addressParts.getValue(SUB_LOCALITY_LEVEL_1)
        }

        if (cityName.isBlank() && addressParts.containsKey(SUB_LOCALITY_LEVEL_2)) {
            cityName = addressParts.getValue(SUB_LOCALITY_LEVEL_2)
        }

        if (cityName.isBlank() && addressParts.containsKey(SUB_LOCALITY_LEVEL_3)) {
            cityName = addressParts.getValue(SUB_LOCALITY_LEVEL_3)
        }

        return cityName
    }

    /**
     * Uses administrative level 1, falls back to level 2, and gives "" when both are missing or
     * blank.
     */
    fun getStateName(): String {
        var stateName = if (addressParts.containsKey(ADMINISTRATIVE_AREA_LEVEL_1)) {
            addressParts.getValue(ADMINISTRATIVE_AREA_LEVEL_1)
        } else ""

        if (stateName.isBlank() && addressParts.containsKey(ADMINISTRATIVE_AREA_LEVEL_2)) {
            stateName = addressParts.getValue(ADMINISTRATIVE_AREA_LEVEL_2)
        }
        return stateName
    }

    fun getPostalCode(): String =
        if (addressParts.containsKey(POSTAL_CODE_KEY)) addressParts.getValue(POSTAL_CODE_KEY) else ""

    fun getCountryName(): String =
        if (addressParts.containsKey(COUNTRY_KEY)) addressParts.getValue(COUNTRY_KEY) else ""

    /**
     * When no country component was seen this returns "US", unlike the other getters, which return
     * "".
     */
    fun getCountryShortName(): String =
        if (addressParts.containsKey(COUNTRY_SHORT_KEY)) addressParts.getValue(COUNTRY_SHORT_KEY) else "US"

    fun getGooglePlacesApiKey(configManager: ConfigManager): String =
        configManager.getString("ANDROID_PLACES_API_KEY", "")

    /**
     * The !! throws NullPointerException if the Place carries no address components. A component
     * with several types fills several keys, and a later component of the same type overwrites an
     * earlier one. The returned map is the shared map itself, so a later call changes what an
     * earlier caller holds.
     */
    fun getSelectedAddress(place: Place): Map<String, String> {
        addressParts.clear()
        val shortText = ""
        place.addressComponents!!.asList().forEach { ac: AddressComponent ->
            val shortTextValue = ac.shortName ?: shortText

            if (ac.types.contains(ROUTE_KEY)) {
                addressParts.put(ROUTE_KEY, ac.getName())
            }
            if (ac.types.contains(LOCALITY_KEY)) {
                addressParts.put(LOCALITY_KEY, ac.getName())
            }
            if (ac.types.contains(POSTAL_CODE_KEY)) {
                addressParts.put(POSTAL_CODE_KEY, ac.getName())
            }
            if (ac.types.contains(COUNTRY_KEY)) {
                addressParts.put(COUNTRY_KEY, ac.getName())
                addressParts.put(COUNTRY_SHORT_KEY, shortTextValue)
            }
            if (ac.types.contains(ADMINISTRATIVE_AREA_LEVEL_1)) {
                addressParts.put(ADMINISTRATIVE_AREA_LEVEL_1, shortTextValue)
            }
            if (ac.types.contains(ADMINISTRATIVE_AREA_LEVEL_2)) {
                addressParts.put(ADMINISTRATIVE_AREA_LEVEL_2, shortTextValue)
            }
            if (ac.types.contains(SUB_LOCALITY_LEVEL_1)) {
                addressParts.put(SUB_LOCALITY_LEVEL_1, ac.getName())
            }
            if (ac.types.contains(SUB_LOCALITY_LEVEL_2)) {
                addressParts.put(SUB_LOCALITY_LEVEL_2, ac.getName())
            }
            if (ac.types.contains(SUB_LOCALITY_LEVEL_3)) {
                addressParts.put(SUB_LOCALITY_LEVEL_3, ac.getName())
            }
        }
        return addressParts
    }
}
