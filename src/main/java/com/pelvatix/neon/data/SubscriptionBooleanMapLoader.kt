/*
 * Fills the caller's map with customer-type flags and a basic DS eligibility flag, checking
 * NeonUser's customer type on an IO coroutine and suspending until that coroutine ends.
 */
package com.pelvatix.neon.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionBooleanMapLoader(private val map : HashMap<String, Any>,private val basicDsOnly:Boolean,
                                   private val ids:Boolean,
                                   private val basicDsAndIds:Boolean,
                                   private val premiumDs:Boolean,
                                   private val premiumDsOnly:Boolean,
                                   private val vmp : Boolean,
                                   private val snp:Boolean,
                                   private val snpOnly:Boolean
) {
    suspend fun run(scope: CoroutineScope){
        val feature = scope.launch(Dispatchers.IO) {

            // Only the first matching type is recorded; an ineligible customer also gets
            // UNKNOWN_CUSTOMER, and existing keys are never removed.
            if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                map["ELIGIBLE_CUSTOMER"] = true
            } else if (NeonUser.getCustomerType(NeonUser.CustomerType.IN_ELIGIBLE)) {
                map["IN_ELIGIBLE_CUSTOMER"] = true
                map["UNKNOWN_CUSTOMER"] = true
            } else if (NeonUser.getCustomerType(NeonUser.CustomerType.UNKNOWN)) {
                map["UNKNOWN_CUSTOMER"] = true
            }

            // True only when basicDsOnly is the one set flag and the customer is eligible; for
            // example, basicDsOnly and vmp both true gives false.
            if (basicDsOnly && !ids && !basicDsAndIds && !premiumDs && !premiumDsOnly && !vmp && !snp && !snpOnly) {
                map["BASIC_DS_ELIGIBLE_CUSTOMER"] =
                    NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)
            } else map["BASIC_DS_ELIGIBLE_CUSTOMER"] = false
        }
        // Joining means every map entry is written by the time run returns.
        feature.join()
        }
    }
