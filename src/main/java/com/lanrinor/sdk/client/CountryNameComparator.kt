/*
 * Orders countries by comparing their connectableName values with compareTo.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.model.Country

internal object CountryNameComparator : Comparator<Country> {
    override fun compare(c1: Country, c2: Country) = c1.connectableName.compareTo(c2.connectableName)
}
