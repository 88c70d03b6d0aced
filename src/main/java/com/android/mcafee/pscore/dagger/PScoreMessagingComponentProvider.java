package com.android.mcafee.pscore.dagger;

import androidx.annotation.NonNull;

/** Implemented by the application, which holds the protection-score component. */
public interface PScoreMessagingComponentProvider {
    @NonNull
    PScoreMessagingComponent getPScoreMessagingComponent();
}
