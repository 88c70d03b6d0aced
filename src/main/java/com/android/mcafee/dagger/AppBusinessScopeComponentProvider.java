package com.android.mcafee.dagger;

import androidx.annotation.NonNull;

/** Implemented by the application, which holds the app-business component. */
public interface AppBusinessScopeComponentProvider {
    @NonNull
    AppBusinessComponent getAppBusinessComponent();
}
