/*
 * Orders service tiles by the index each fieldKey maps to in orderById.
 */
package com.pelvatix.neon.commands.clientparams.neon

private class ServicePageOrderComparator(private val orderById: Map<String, Int>) :
    Comparator<ServicePageTile> {
    /**
     * compareValues puts nulls first, so unmapped keys sort ahead of mapped ones.
     */
    override fun compare(
        serviceTile: ServicePageTile,
        otherServiceTile: ServicePageTile,
    ): Int = compareValues(orderById[serviceTile.fieldKey], orderById[otherServiceTile.fieldKey])
}
