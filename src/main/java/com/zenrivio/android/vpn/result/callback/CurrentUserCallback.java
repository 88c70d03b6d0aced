/*
 * Reports the current user on success, or a CurrentUserException when the lookup fails.
 */
package com.zenrivio.android.vpn.result.callback;

import com.zenrivio.android.vpn.exception.CurrentUserException;
import com.zenrivio.android.vpn.result.data.User;

public interface CurrentUserCallback {

    void success(User user);

    void failure(CurrentUserException e);

}
