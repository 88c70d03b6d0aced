/*
 * Implements the "FCM" MessagingService on top of Google Play services and Firebase instance IDs.
 * register fetches the current token, saves it to the "msg.gcm" BrandingStore, pushes it to
 * MessagingManager.updateToken on a background thread, and returns it. getRegistration reads the
 * same store and returns a Registration only when Play services counts as available, a token is
 * stored, the stored account email still checks out and the stored app version matches the running
 * one. Both register and getRegistration go through isAvailable first.
 */
package com.zenrivio.messaging.google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.info.AppInfo;
import com.zenrivio.messaging.MessagingManager;
import com.zenrivio.messaging.MessagingService;
import com.zenrivio.messaging.registration.Registration;

public class GoogleMessagingService implements MessagingService {

    protected final Context appContext;

    public GoogleMessagingService(Context context, AttributeSet as) {
        // Keeps the application context rather than the caller's, so the service does not hold on
        // to an Activity. The AttributeSet is ignored.
        appContext = context.getApplicationContext();
    }

    private final void saveRegistration(final String regId) {
        final BrandingStore store = (BrandingStore)new BrandingStoreLoader(appContext).getStore("msg.gcm");
        final BrandingStore.BrandingStoreEditor bse = store.edit();
        bse.putString("reg_id", regId);
        // The current version code is stored next to the token so that isVersionCurrent can reject
        // a token saved before an app update.
        bse.putInt("reg_appVer", AppInfo.getInt(appContext, "product_verCode"));
        // On SDK 15 and below, the first Google account name is saved too; isStoredEmailValid
        // checks it later on those releases.
        if (Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 >= Build.VERSION.SDK_INT) {
            final Account[] accounts = AccountManager.get(appContext).getAccountsByType("com.google");
            if (null != accounts && 0 < accounts.length) {
                bse.putString("reg_email", accounts[0].name);
            }
        }
        bse.commit();
    }

    private final boolean isVersionCurrent(final BrandingStore store) {
        // A missing entry reads as 0, so a store with no saved version never matches a real
        // version code.
        return store.getInt("reg_appVer", 0) == AppInfo.getInt(appContext, "product_verCode");
    }

    private final boolean isStoredEmailValid(final BrandingStore store) {

        boolean isValid = false;

        // Above SDK 15, or on SDK 15 when the release string is "4.0.4", no account check is done
        // and the result is true. On older releases, for example SDK 15 with release "4.0.3", the
        // stored email must match a Google account's name, ignoring case. An empty or missing
        // email, or no match, gives false.
        if ((Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 < Build.VERSION.SDK_INT) || ((Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 == Build.VERSION.SDK_INT) && Build.VERSION.RELEASE.equals("4.0.4"))) {
            isValid = true;
        } else {

            final String email = store.getString("reg_email", null);
            if (!TextUtils.isEmpty(email)) {
                final Account[] accounts = AccountManager.get(appContext).getAccountsByType("com.google");
                if (null != accounts) {
                    for (final Account account : accounts) {
                        if (email.equalsIgnoreCase(account.name)) {
                            isValid = true;
                            break;
                        }
                    }
                }
            }
        }
        return isValid;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getType() {
        return "FCM";
    }

    @Override
    public boolean isAvailable(){
        boolean bret = false;

        final GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        final int rc = googleApi.isGooglePlayServicesAvailable(appContext);
        if (Logger.isLoggable("GoogleMessagingService", 3)) {
            Logger.d("GoogleMessagingService", "GP status: " + googleApi.getErrorString(rc) + " (" + rc + ").");
        }
        // Only the missing, disabled and invalid results count as unavailable. Every other code,
        // including success and results such as an update being required, counts as available.
        switch (rc) {
        case ConnectionResult.SERVICE_MISSING:
        case ConnectionResult.SERVICE_DISABLED:
        case ConnectionResult.SERVICE_INVALID:
            bret = false;
            break;
        default:
            bret = true;
            break;
        }
        return bret;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Registration getRegistration() {

        Registration registration = null;

        // Any failed check leaves registration null, so callers get null rather than a stale
        // token.
        if (isAvailable()) {
            final BrandingStore store = (BrandingStore)new BrandingStoreLoader(appContext).getStore("msg.gcm");
            final String regId = store.getString("reg_id", null);
            if (null != regId) {
                if (isStoredEmailValid(store)) {
                    if (isVersionCurrent(store)) {
                        registration = new Registration("FCM", regId);
                    }
                }
            }
        }
        return registration;
    }

    @Override
    public void unregister() {

    }


    @Override
    public Registration register() throws Exception {
        Registration registration = null;

        if (isAvailable()) {
            // The token is read synchronously and saved before the server update is started, so
            // getRegistration can return it at once.
            String newToken = FirebaseInstanceId.getInstance().getToken();
            Logger.d("GoogleMessagingService", "refresh new token: " + newToken);
            saveRegistration(newToken);
            final String token = newToken;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MessagingManager h = new MessagingManager(appContext);
                    h.updateToken("FCM", token);
                }
            });

            registration = new Registration("FCM", newToken);
        } else {
            // register signals unavailability by throwing rather than by returning null.
            throw new Exception("SERVICE_NOT_AVAILABLE");
        }

        return registration;
    }
}
