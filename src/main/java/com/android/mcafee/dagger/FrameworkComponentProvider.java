package com.android.mcafee.dagger;

import androidx.annotation.NonNull;

/** Implemented by the application, which holds the framework component. */
public interface FrameworkComponentProvider {
    @NonNull
    FrameworkComponent provideFrameworkComponent();
}
