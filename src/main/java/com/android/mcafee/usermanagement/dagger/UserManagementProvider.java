package com.android.mcafee.usermanagement.dagger;

import androidx.annotation.NonNull;

/** Implemented by the application, which holds the user-management component. */
public interface UserManagementProvider {
    @NonNull
    UserManagementComponent getUserManagementComponent();
}
