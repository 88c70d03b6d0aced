/*
 * Turns a Kotlin Function1 into a java.util.function.Predicate. Each test call is routed to one of
 * five static helpers spread across several packages, and each helper receives the function and
 * the tested object.
 */
package com.belnorex.core.list.filter;

import com.telteno.ucf.domain.privacy.OnDeviceAdminActionReceiver$values$1;
import com.telteno.ucf.smsprotection.internal.rules.SmsFilters;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.viewmodel.MultiSelectViewModel;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final int variant;
    public final Function1 function;

    public FunctionPredicate(Function1 function1, int i) {
        this.variant = i;
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        // Selectors 0 and 1 both go to ItemFilters, 2 goes to the receiver helper, and 3 goes to
        // SmsFilters. Any other value, including negatives, goes to MultiSelectViewModel.
        switch (variant) {
            case 0:
                return ItemFilters.acceptsItem(function, obj);
            case 1:
                return ItemFilters.acceptsEntry(function, obj);
            case 2:
                return OnDeviceAdminActionReceiver$values$1.accepts(function, obj);
            case 3:
                return SmsFilters.testPredicate(function, obj);
            default:
                return MultiSelectViewModel.matchesCriterion(function, obj);
        }
    }
}
