package com.telteno.ucf.pedestal.interfaces

/** Whether the policy lets a feature be offered at all. */
interface FeaturePolicy {
    fun isAllowed(): Boolean
}
