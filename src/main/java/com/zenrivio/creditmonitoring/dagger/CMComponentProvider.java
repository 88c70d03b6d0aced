package com.zenrivio.creditmonitoring.dagger;

import androidx.annotation.NonNull;

/** Implemented by the application, which holds the credit-monitoring component. */
public interface CMComponentProvider {
    @NonNull
    CMComponent getCMComponent();
}
