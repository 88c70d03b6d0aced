package com.zenrivio.signout;

import android.app.Activity;
import android.content.Context;

import com.zenrivio.activitystack.ActivityStackAction;
import com.zenrivio.activitystack.ActivityStackLauncher;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * Sign-out behind {@link SignOutMenu}. Stand-in: the sign-in service is not rebuilt, so signing out
 * only ends the local registration (the "user_registered" flag of the stored settings that the
 * other screens read); afterwards the app restarts from its launcher screen.
 */
class SignOutHandler implements SignOutMenu.SignOutCallback {

    private static final String KEY_USER_REGISTERED = "user_registered";

    private final Context appContext;

    SignOutHandler(Activity activity) {
        appContext = activity.getApplicationContext();
    }

    @Override
    public void signOut() {
        StorageSettings.getInstance(appContext).setString(KEY_USER_REGISTERED, "false");
    }

    @Override
    public void onSignOutFinished() {
        new ActivityStackLauncher(appContext).launch(ActivityStackAction.DEFAULT);
    }

    /** Offered only while the user is registered. */
    @Override
    public boolean isSignOutAvailable() {
        return PreferenceHelper.getBoolean(appContext, KEY_USER_REGISTERED);
    }
}
