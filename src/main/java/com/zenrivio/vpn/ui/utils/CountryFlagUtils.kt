/*
 * Holds a fixed lookup from lowercase country codes to a pair of flag drawable resource and
 * display name, filled once when the object is first used. Besides the country codes, the key
 * "fas", the same text as Constants.FAS, maps to a fastest-server icon and label. Names here are
 * fixed strings, unlike LocationDetailUtils.getCountryName, which follows the device locale.
 */
package com.zenrivio.vpn.ui.utils

import com.zenrivio.vpn.ui.R
import java.util.HashMap

object CountryFlagUtils {

    /**
     * Public and mutable, so any caller can add or replace entries after init. Keys are
     * case-sensitive: "US" finds nothing, and get returns null for any code not listed. The first
     * value of each Pair is the drawable id; the second is the label.
     */
    val countryMap = HashMap<String, Pair<Int,String>>()
    /**
     * Runs on first access of CountryFlagUtils, before any lookup, so the map is complete when
     * read. All 50 keys are distinct, so no put overwrites another.
     */
    init {
        countryMap["ar"] = Pair(R.drawable.argentina,"Argentina")
        countryMap["au"] = Pair( R.drawable.australia, "Australia")
        countryMap["at"] = Pair( R.drawable.austria_flag,"Austria")
        countryMap["be"] = Pair(R.drawable.belgium_flag,"Belgium")
        countryMap["br"] = Pair(R.drawable.brazil_flag,"Brazil")
        countryMap["bg"] = Pair(R.drawable.bulgaria_flag,"Bulgaria")
        countryMap["ca"] = Pair(R.drawable.cannada, "Cannada")
        countryMap["cl"] = Pair(R.drawable.chile_flag, "Chile")
        countryMap["co"] = Pair(R.drawable.colombia_flag, "Colombia")
        countryMap["cy"] = Pair(R.drawable.cyprus_flag, "Cyrus")
        countryMap["cz"] = Pair(R.drawable.czech_republic, "Czech Republic")
        countryMap["dk"] = Pair(R.drawable.denmark_flag, "Denmark")
        countryMap["fi"] = Pair(R.drawable.finland_flag, "Finland")
        countryMap["fr"] = Pair(R.drawable.france_flag, "France")
        countryMap["de"] = Pair(R.drawable.germany_flag, "Germany")
        countryMap["gr"] = Pair(R.drawable.greece, "Greece")
        countryMap["hu"] = Pair(R.drawable.hungary_flag, "Hungary")
        // Not a country code; it lets the fastest-server choice be shown through the same lookup
        // as a country, with its own icon and label.
        countryMap["fas"] = Pair(R.drawable.fastest_server, "Fastest")
        countryMap["id"] = Pair(R.drawable.indonesia_flag, "Indonesia")
        countryMap["ie"] = Pair(R.drawable.ireland_flag, "Ireland")
        countryMap["it"] = Pair(R.drawable.italy_flag, "Italy")
        countryMap["jp"] = Pair(R.drawable.japan_flag, "Japan")
        countryMap["ke"] = Pair(R.drawable.kenya_flag, "Kenya")
        countryMap["lv"] = Pair(R.drawable.latvia_flag, "Latvia")
        countryMap["lt"] = Pair(R.drawable.lithuania_flag, "Lithuania")
        countryMap["my"] = Pair(R.drawable.malaysia_flag, "Malyasia")
        countryMap["mx"] = Pair(R.drawable.mexico_flag, "Mexico")
        countryMap["md"] = Pair(R.drawable.molodova_flag, "Moldova")
        countryMap["nl"] = Pair(R.drawable.netherlands_flag, "Netherlands")
        countryMap["nz"] = Pair(R.drawable.new_zeland_flag, "New zeland")
        countryMap["ng"] = Pair(R.drawable.nigeria_flag, "Nigeria")
        countryMap["no"] = Pair(R.drawable.norway_flag, "Norway")
        countryMap["pe"] = Pair(R.drawable.peru_flag, "Peru")
        countryMap["ph"] = Pair(R.drawable.phillipines_flag, "Philippines")
        countryMap["pl"] = Pair(R.drawable.poland_flag, "poland")
        countryMap["pt"] = Pair(R.drawable.portugal_flag, "Portugal")
        countryMap["ro"] = Pair(R.drawable.romania_flag, "Romania")
        countryMap["rs"] = Pair(R.drawable.serbia_flag, "Serbia")
        countryMap["sg"] = Pair(R.drawable.singapore_flag, "Singapore")
        countryMap["si"] = Pair(R.drawable.slovania_flag, "Slovenia")
        countryMap["za"] = Pair(R.drawable.south_africa, "South Africa")
        countryMap["kr"] = Pair(R.drawable.south_korea_flag, "South Korea")
        countryMap["es"] = Pair(R.drawable.spain_flag, "Spain")
        countryMap["se"] = Pair(R.drawable.sweden_flag, "Sweden")
        countryMap["ch"] = Pair(R.drawable.switzerland_flag, "Switzerland")
        countryMap["tw"] = Pair(R.drawable.taiwan_flag, "Taiwan")
        countryMap["ae"] = Pair(R.drawable.uae_flag, "United Arab Emirates")
        countryMap["gb"] = Pair(R.drawable.united_kingdom_flag, "United kingdom")
        countryMap["us"] = Pair(R.drawable.us_flag, "United States")
        // Placed after the alphabetical run; the order has no effect, since HashMap keeps no
        // insertion order.
        countryMap["in"] = Pair(R.drawable.indian_flag, "India")
    }
}
