package com.minonia.android.authentication.ssoauth

import com.minonia.android.features.logout.LogOutTask

/**
 * Factory that supplies a log out task whenever one is needed.
 */
public interface LogoutCallback {
    /**
     * @return instance of log out task.
     */
    fun create(): LogOutTask
}
