/*
 * A response that passes its header to BreachDetailBase and collects breach details one at a time
 * through add.
 */
package com.zenrivio.sdk.dws.ids

import java.util.ArrayList

class SensitiveBreachDetailsResponse  constructor( responseHeader: ResponseHeader ): BreachDetailBase(responseHeader) {

    private val mSensitiveBreachInfo = ArrayList<BreachDetails>()

    /**
     * A read-only List type over the live backing list, so later add calls show through.
     */
    val sensitiveBreachInfo: List<BreachDetails>
        get() = mSensitiveBreachInfo

    fun add(aBreachDetails: BreachDetails) {
        mSensitiveBreachInfo.add(aBreachDetails)
    }
}
