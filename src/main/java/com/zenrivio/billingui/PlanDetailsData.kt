package com.zenrivio.billingui

import com.android.mcafee.purchase.data.Plan
import com.zenrivio.sdk.billing.models.SKUDetail

/**
 * Consolidated data of plan details
 */
data class PlanDetailsData (
        val plan: Plan,
        val featureData: List<CarouselViewData>,
        val skuMonthlyDetail: SKUDetail?,
        val skuYearlyDetail: SKUDetail?,
        val isIntroductoryPrice: Boolean,
        val order: Int = Integer.MAX_VALUE,
        val isUserInThisPlan: Boolean = false,
        val packageName: String = "")
