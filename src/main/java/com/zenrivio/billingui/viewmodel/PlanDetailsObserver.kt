/*
 * Turns a product-feature sync result Bundle into plan details for one product key and posts them
 * to planLiveData. A success status builds the details with PlanDataUtil from the parcelled
 * "response"; any other status posts null. The observer then detaches itself from
 * responseLiveData.
 */
package com.zenrivio.billingui.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.mcafee.purchase.PlanDataUtil
import com.android.mcafee.purchase.data.PFResponse
import com.android.mcafee.purchase.data.PlanDetails

class PlanDetailsObserver(
    private val productKey: String,
    private val planLiveData: MutableLiveData<PlanDetails?>,
    private val responseLiveData: MutableLiveData<Bundle>
) : Observer<Bundle> {
    override fun onChanged(t: Bundle) {
        t?.also { bundle ->
            if (bundle.getString(PurchaseSuccessViewModel.STATUS, "") == PurchaseSuccessViewModel.EVENT_VALUE_SUCCESS) {
                val pfResponse = bundle.getParcelable<PFResponse>("response")
                // The response and its package info may each be null; the nulls are passed to
                // PlanDataUtil rather than treated as failure here.
                val planDetail = PlanDataUtil.getPurchaseDetail(
                    productKey, pfResponse?.features,
                    pfResponse?.packageInfo, pfResponse?.packageInfo?.pkgEntitledCount
                )
                planLiveData.postValue(planDetail)
            } else
                planLiveData.postValue(null)
        } ?: kotlin.run { planLiveData.postValue(null) }
        // Removing itself makes the observer handle a single result, so it must be attached to
        // responseLiveData for this to detach it.
        responseLiveData.removeObserver(this@PlanDetailsObserver)
    }

}
