/*
 * Runs after a provisioning step. If the event has an accountName, it stores that name as
 * phoneNumber in ch_prefs, along with a non-empty session lcid. For the wsgProvision topic, when
 * the DV or refresh token is missing and the stored account status is not 4548 or 4552, it also
 * sends a nested getTokens event. For the wsgProvision and updateEndpoints topics it then writes
 * the device phone number, the contacts dataclass settings and app.state 1.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.settings.utils.ContentProviderUtils;

import java.util.Hashtable;

public class WsgPostProvisionHandler extends AbstractHandler {
    /**
     * Set at the start of handleEventInternal; isSpecificAccount and
     * updateSharedPrefWithPhoneNumber read it, so both must run after that.
     */
    private SharedPreferences app_preferences;

    public WsgPostProvisionHandler() {
        super(null);
    }

    private String getAccountName(Event event) {
        // A missing account name becomes an empty string for the settings calls.
        return event.getPropertyByName("accountName") == null ? "" : (String) event.getPropertyByName("accountName");
    }

    private boolean isSpecificAccount() {
        // Reads the status code that token handling stores in ch_prefs for blocked accounts; the
        // default is 0, so an account with no stored code is never treated as specific.
        int i = this.app_preferences.getInt("dvAccountStatusCode", 0);
        return 4548 == i || 4552 == i;
    }

    private void updateDataClassSettings(ContentResolver contentResolver, String str, String str2) {
        ContentProviderUtils.createOrUpdateDataclassSettings(contentResolver, "contacts", true, true, str, str2, this.androidContext);
    }

    private void updateDataClassesAndSettings(Event event) {
        ContentResolver contentResolver = ((Context) this.bundleContext.getService(Context.class.getName())).getContentResolver();
        // The phone number comes from the session, not from this event's accountName.
        this.settingsDatabaseWrapper.setSetting("device.phone.number", getSession().getString("phoneNumber", null));
        updateDataClassSettings(contentResolver, getSession().getString("wsg_connection_url", null), getAccountName(event));
        this.settingsDatabaseWrapper.setSettingAsInt("app.state", 1);
    }

    private void updateSharedPrefWithPhoneNumber(Event event) {
        String str = (String) event.getPropertyByName("accountName");
        SharedPreferences.Editor edit = this.app_preferences.edit();
        if (!readStringFromSessionPrefs("lcid").isEmpty()) {
            edit.putString("lcid", readStringFromSessionPrefs("lcid"));
        }
        edit.putString("phoneNumber", str);
        edit.apply();
    }

    public void callGetTokens(Event event) throws SyncPlatformServiceException {
        Hashtable<String, Object> properties = event.getProperties();
        properties.put("use_nab_token", Boolean.TRUE);
        // The nested event carries use_nab_token, which the token handler in this document checks
        // to send the stored NAB token instead of going through SSO.
        Event event2 = new Event("sp/action/getTokens", null, properties, event.getProgressListener(), event.getNabRetrofitApi());
        this.bundleContext.sendEvent(event2);
        // The result is read as soon as sendEvent returns; a non-zero outcome fails with the
        // nested resultCode, but when the result has no properties the failure is dropped and
        // provisioning goes on.
        if (event2.getOperationResult() != 0) {
            Hashtable<String, Object> properties2 = event2.getResult().getProperties();
            if (properties2 != null) {
                throw new SyncPlatformServiceException(((Integer) properties2.get("resultCode")).intValue());
            }
        }
    }

    @Override // com.torsavio.android.handler.AbstractHandler
    public void handleEventInternal(Event event, ServiceReference serviceReference) throws SyncPlatformServiceException {
        this.app_preferences = this.androidContext.getSharedPreferences("ch_prefs", 0);
        if (event.getProperties().containsKey("accountName")) {
            updateSharedPrefWithPhoneNumber(event);
            // Fetches tokens only when one of the DV or refresh tokens is empty, so a full token
            // set is never fetched again.
            if (!isSpecificAccount() && "sp/action/wsgProvision".equals(event.getTopic()) && (TextUtils.isEmpty(this.appTokenStore.getDvToken()) || TextUtils.isEmpty(this.appTokenStore.getRefreshToken()))) {
                callGetTokens(event);
            }
        }
        if ("sp/action/wsgProvision".equals(event.getTopic()) || "sp/action/wsg/updateEndpoints".equals(event.getTopic())) {
            updateDataClassesAndSettings(event);
        }
    }
}
