/*
 * Reports logout success with a string, or failure with a LogoutException.
 */
package com.zenrivio.android.vpn.result.callback;

import com.zenrivio.android.vpn.exception.LogoutException;

public interface LogoutCallback {

    void success(String string);

    void failure(LogoutException logoutException);
}
