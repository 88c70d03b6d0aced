package com.android.mcafee.ngm.dagger;

import androidx.annotation.NonNull;

/** Implemented by the application, which holds the NGM messaging component. */
public interface NGMMessagingComponentProvider {
    @NonNull
    NGMMessagingComponent getNGMMessagingComponent();
}
