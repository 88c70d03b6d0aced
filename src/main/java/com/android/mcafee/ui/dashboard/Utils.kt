/*
 * Sums the positive category counts of a scan aggregation into a single broker count, returning 0
 * for a null aggregation.
 */
package com.android.mcafee.ui.dashboard

import com.zenrivio.sdk.pdc.PDCScanService

class Utils {

    fun getBrokerCount(scanAggregation: PDCScanService.PDCScanAggregation?): Int {
        var brokerCount = 0
        scanAggregation?.let {
            // Only positive counts are added, so negative values never lower the total; for
            // example counts 2, -1 and 3 give 5.
            if(it.firstLastName > 0) brokerCount += it.firstLastName
            if(it.age > 0) brokerCount += it.age
            if(it.phoneNumber > 0) brokerCount += it.phoneNumber
            if(it.familyInfo > 0) brokerCount += it.familyInfo
            if(it.emailAddresses > 0) brokerCount += it.emailAddresses
            if(it.addresses > 0) brokerCount += it.addresses
        }
        return brokerCount
    }

}
