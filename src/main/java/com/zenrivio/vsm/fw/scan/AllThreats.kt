/*
 * Groups five nullable VSMThreatsAdapter threat collections, one per category, into one value with
 * data-class equality and copy.
 */
package com.zenrivio.vsm.fw.scan

import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter

data class AllThreats(
        val allTrustedThreats : VSMThreatsAdapter?,
        val ignoredThreats : VSMThreatsAdapter?,
        val quarantinedAppThreats : VSMThreatsAdapter?,
        val trustedAppThreats : VSMThreatsAdapter?,
        val filteredThreats : VSMThreatsAdapter?)
