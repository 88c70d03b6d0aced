/*
 * Delivers the signed-in User on success or a LoginException on failure.
 */
package com.zenrivio.android.vpn.result.callback;

import com.zenrivio.android.vpn.exception.LoginException;
import com.zenrivio.android.vpn.result.data.User;

public interface LoginCallback {

    void success(User user);

    void failure(LoginException e);

}
