package com.android.mcafee.activation.dagger;

import androidx.annotation.NonNull;

/** Implemented by the application, which holds the activation component. */
public interface ActivationComponentProvider {
    @NonNull
    ActivationComponent getActivationComponent();
}
