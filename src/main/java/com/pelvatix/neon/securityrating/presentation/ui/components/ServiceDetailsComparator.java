/*
 * Exposes CategoryTabContentKt.compareServices as a two-argument function; both arguments must be
 * ServiceDetails, and its result is returned unchanged.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components;

import com.pelvatix.neon.securityrating.presentation.viewmodel.ServiceDetails;

import kotlin.jvm.functions.Function2;

public final class ServiceDetailsComparator implements Function2 {
    @Override
    public final Object invoke(final Object p0, final Object p1) {
        return CategoryTabContentKt.compareServices((ServiceDetails)p0, (ServiceDetails)p1);
    }
}
