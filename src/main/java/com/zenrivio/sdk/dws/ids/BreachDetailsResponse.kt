/*
 * Adds a growing breach-detail list to the base; the overloaded add picks a list by argument type.
 */
package com.zenrivio.sdk.dws.ids

class BreachDetailsResponse(responseHeader : ResponseHeader) : BreachDetailBase(responseHeader) {

    private val mBreachInfo = mutableListOf<BreachDetails>()
    fun getBreachInfo() : List<BreachDetails> {
        return mBreachInfo
    }

    fun add(aBreachDetails : BreachDetails) {
        mBreachInfo.add(aBreachDetails)
    }
}
