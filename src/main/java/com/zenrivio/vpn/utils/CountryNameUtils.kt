/*
 * Maps lowercase two-letter country codes to English display names in a HashMap. The map is filled
 * once, by the object's initializer, the first time CountryNameUtils is accessed.
 */
package com.zenrivio.vpn.utils

object CountryNameUtils {

    /**
     * Public and mutable, so any caller can add or change entries. Values are nullable, and
     * lookups are case-sensitive, so "US" finds nothing while "us" does.
     */
    val countryMap = HashMap<String,String?>()

    /**
     * Runs during JVM class initialization on first access, so the map is fully populated before
     * any caller can read it.
     */
    init {
        countryMap["ar"] = "Argentina"
        countryMap["au"] = "Australia"
        countryMap["at"] = "Austria"
        countryMap["be"] = "Belgium"
        countryMap["br"] = "Brazil"
        countryMap["bg"] = "Bulgaria"
        countryMap["ca"] = "Cannada"
        countryMap["cl"] = "Chile"
        countryMap["co"] = "Colombia"
        countryMap["cy"] = "Cyrus"
        countryMap["cz"] = "Czech Republic"
        countryMap["dk"] = "Denmark"
        countryMap["fi"] = "Finland"
        countryMap["fr"] = "France"
        countryMap["de"] = "Germany"
        countryMap["gr"] = "Greece"
        countryMap["hu"] = "Hungary"
        // Present but mapped to null: containsKey("fas") is true, yet get returns null just as it
        // does for an absent key, so callers that only use get cannot tell the two apart.
        countryMap["fas"] = null
        countryMap["id"] = "Indonesia"
        countryMap["ie"] = "Ireland"
        countryMap["it"] = "Italy"
        countryMap["in"] = "India"
        countryMap["jp"] = "Japan"
        countryMap["ke"] = "Kenya"
        countryMap["lv"] = "Latvia"
        countryMap["lt"] = "Lithuania"
        countryMap["my"] = "Malyasia"
        countryMap["mx"] = "Mexico"
        countryMap["md"] = "Moldova"
        countryMap["nl"] = "Netherlands"
        countryMap["nz"] = "New zeland"
        countryMap["ng"] = "Nigeria"
        countryMap["no"] = "Norway"
        countryMap["pe"] = "Peru"
        countryMap["ph"] = "Philippines"
        countryMap["pl"] = "poland"
        countryMap["pt"] = "Portugal"
        countryMap["ro"] = "Romania"
        countryMap["rs"] = "Serbia"
        countryMap["sg"] = "Singapore"
        countryMap["si"] = "Slovenia"
        countryMap["za"] = "South Africa"
        countryMap["kr"] = "South Korea"
        countryMap["es"] = "Spain"
        countryMap["se"] = "Sweden"
        countryMap["ch"] = "Switzerland"
        countryMap["tw"] = "Taiwan"
        countryMap["ae"] = "United Arab Emirates"
        countryMap["gb"] = "United kingdom"
        countryMap["us"] = "United States"
    }
}
