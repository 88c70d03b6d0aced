/*
 * Sorts each country list with CountryNameComparator and forwards the sorted copy, leaving the
 * input list unchanged.
 */
package com.lanrinor.sdk.client

import com.lanrinor.sdk.model.Country
import kotlinx.coroutines.flow.FlowCollector

internal class CountryListSortingCollector(
    private val collector: FlowCollector<List<Country>>
) : FlowCollector<List<Country>> {

    override suspend fun emit(value: List<Country>) {
        collector.emit(value.sortedWith(CountryNameComparator))
    }
}
