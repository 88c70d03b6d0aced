/*
 * Holds a replaceable BreachDetailsResponseHeader and a list of breach details that add fills in
 * call order.
 */
package com.zenrivio.sdk.dws.ids

import java.util.ArrayList

class UserBreachesResponse constructor(responseHeader: BreachDetailsResponseHeader) {
    var responseHeader:BreachDetailsResponseHeader
    private val mSensitiveBreachInfo = ArrayList<BreachDetails>()

    init {
        this.responseHeader = responseHeader
    }

    /**
     * A read-only view of the same backing list, so entries added later appear in it.
     */
    val sensitiveBreachInfo: List<BreachDetails>
        get() = mSensitiveBreachInfo

    fun add(breachDetails: BreachDetails) {
        mSensitiveBreachInfo.add(breachDetails)
    }
}
