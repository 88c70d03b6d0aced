/*
 * Holds a response header and a growing remediation list shared by breach response types.
 */
package com.zenrivio.sdk.dws.ids

abstract class BreachDetailBase(responseHeader : ResponseHeader) {

    var responseHeader: ResponseHeader

    init {
        this.responseHeader = responseHeader
    }

    private val mRemediationInfo: MutableList<RemediationInfo> = mutableListOf()
    /**
     * Returns the live backing list, so later adds are visible to callers.
     */
    fun getRemediationInfo() : List<RemediationInfo> {
        return mRemediationInfo
    }

    fun add(aRemediationInfo: RemediationInfo) {
        mRemediationInfo.add(aRemediationInfo)
    }
}
