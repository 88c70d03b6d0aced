package com.zenrivio.dagger;

import androidx.annotation.NonNull;

/** Implemented by the application, which holds the billing component. */
public interface BillingComponentProvider {
    @NonNull
    BillingComponent getBillingComponent();
}
