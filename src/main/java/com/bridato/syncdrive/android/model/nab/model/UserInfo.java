/*
 * Singleton that reads the user id from the NAB shared preferences under "lcid". It returns null
 * when the key is absent, for example after CloudAppNabUtil.setLoggedOutFalse removes it.
 */
package com.bridato.syncdrive.android.model.nab.model;

import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.nab.utils.CloudAppNabUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserInfo {

    protected final CloudAppNabUtil nabUtil;

    @Inject
    public UserInfo(CloudAppNabUtil nabUtil) {
        this.nabUtil = nabUtil;
    }

    public String getId() {
        final SharedPreferences nabPreferences = nabUtil.getNabPreferences();
        return nabPreferences.getString("lcid", null);
    }
}
