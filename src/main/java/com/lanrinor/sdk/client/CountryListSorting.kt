/*
 * Flow wrapper that routes every upstream country list through CountryListSortingCollector, so
 * downstream gets only sorted lists.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.model.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CountryListSorting(
    private val flow: Flow<List<Country>>
) : Flow<List<Country>> {

    override suspend fun collect(collector: FlowCollector<List<Country>>) {
        flow.collect(CountryListSortingCollector(collector))
    }
}
