package com.zenrivio.billingui

/**
 * Data for the plan comparison table
 */
data class ComparePlanData(
    val viewType: Int,
    val title: String = "",
    val basicPlanValue: CharSequence = "",
    val advancedPlanValue: CharSequence = "",
    val displayImage: Boolean = false,
    val order: Int = Integer.MAX_VALUE)
