/*
 * Brings stored state up to date after the app is installed or updated. On each event it makes
 * sure the mapping processor is initialized, and it seeds the Google account preferences file if
 * that file does not exist. When the device software version differs from the one saved under
 * ProvisionHandler/version, it moves a leftover anchor into the main document store and sends an
 * endpoint update. Only on success does it reload the session, check the DB mapping version and
 * save the new version, so a failed update runs again on the next event; a failure that carries a
 * result code is rethrown as that error.
 */
package com.torsavio.android.handler;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.torsavio.android.GlobalPrefs;
import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;
import com.minonia.android.preferences.DocumentStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint({"MissingPermission"})
public class UpdateInstalledHandler extends AbstractWsgHandler {
    private static final String LOG_TAG = UpdateInstalledHandler.class.getSimpleName();
    // Filled by updateGoogleIds with the device's Google account names.
    List<String> emailAdressList;
    // Maps each account name to TRUE; updateGoogleIds uses it to drop duplicate names before
    // writing preferences.
    Map<String, Boolean> mGoogleAccountList;
    private String SHARED_PREFS = "/shared_prefs/";

    public UpdateInstalledHandler() {
        super("sp/action/updateOperation/complete");
    }

    // Deletes five snapshot preference files by path; files that do not exist are skipped.
    private void clearWsgSnapshot() {
        log.d(LOG_TAG, "clearWsgSnapshot", new Object[0]);
        String[] strArr = {"WSG_RC_SNAPSHOT", "RC_CRC_SNAPSHOT", "RC_PHOTO_SNAPSHOT", "GROUPID_NAME_SNAPSHOT", "GRPNAME_GRPTYPE_SNAPSHOT"};
        for (int i = 0; i < 5; i++) {
            File file = new File(getSharedPrefPath(strArr[i]));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    // Moves a positive anchor from the ANCHOR store into DocumentStore without overwriting a
    // nonzero anchor already there, then resets ANCHOR in either case. E.g. ANCHOR "12" with
    // DocumentStore "0" gives DocumentStore "12"; with DocumentStore "7" it stays 7. A missing or
    // zero anchor changes nothing.
    public void checkAndCopyAnchorToDocumentStore() {
        CustomSharedPreferenceDocumentStore.Companion companion = CustomSharedPreferenceDocumentStore.Companion;
        DocumentStore instance = companion.getDocumentStore(this.androidContext, "ANCHOR");
        int intValue = Integer.valueOf(instance.get("anchor", "0")).intValue();
        if (intValue > 0) {
            DocumentStore instance2 = companion.getDocumentStore(this.androidContext, "DocumentStore");
            if (Integer.valueOf(instance2.get("anchor", "0")).intValue() == 0) {
                instance2.save("anchor", String.valueOf(intValue));
            }
            instance.reset();
        }
    }

    // Sets up a full sync when the session's DB mapping version is above the one cached in
    // ch_prefs, or when FORCE_FULL_SYNC_NEEDED is set. It then saves sync mode 201 and a forced
    // device-info send and updates the cached version. E.g. session 3 against cached 2 triggers it
    // once; the next call compares 3 with 3 and skips unless the flag is still set.
    public void checkDbMappingVersionAndSetSyncMode() {
        int i = getSession().getInt("dbmapping-version", 0);
        SharedPreferences sharedPreferences = this.androidContext.getSharedPreferences("ch_prefs", 0);
        int i2 = sharedPreferences.getInt("cached-dbmapping-version", 0);
        if (getSession().getBoolean("FORCE_FULL_SYNC_NEEDED", false) || i > i2) {
            // On tablets the snapshot files are deleted on a separate thread, so this method
            // returns without waiting for the deletion.
            if (GlobalPrefs.isTablet(bundleContext)) {
                new Thread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        clearWsgSnapshot();
                    }
                }).start();
            }
            getSession().save("smSyncMode", 201);
            getSession().save("smForceSendDevinfo", true);
            sharedPreferences.edit().putInt("cached-dbmapping-version", i).apply();
        }
    }

    public Event getEvent(Event event) {
        return new Event("sp/action/wsg/updateEndpoints", null, event.getProperties(), event.getProgressListener(), event.getNabRetrofitApi());
    }

    // Returns the names of all accounts of type com.google, or an empty list when there are none.
    public List<String> getGoogleAccount() {
        ArrayList arrayList = new ArrayList();
        for (Account account : AccountManager.get(this.androidContext).getAccountsByType("com.google")) {
            arrayList.add(account.name);
        }
        return arrayList;
    }

    // Builds the path of a preference XML file beside the files directory, e.g. "X" gives <parent
    // of files dir>/shared_prefs/X.xml.
    public String getSharedPrefPath(String str) {
        return this.androidContext.getFilesDir().getParent() + this.SHARED_PREFS + str + ".xml";
    }

    @Override // com.torsavio.android.handler.AbstractHandler
    public void handleEventInternal(Event event, ServiceReference serviceReference) throws SyncPlatformServiceException {
        log.d(LOG_TAG, "handleEventInternal event topic is %s", event.getTopic());
        // An init failure is only logged, and handling continues.
        MappingProcessor mappingProcessor = (MappingProcessor) bundleContext.getService(MappingProcessor.class.getName());
        if (!mappingProcessor.isMappingProcessorInitialized()) {
            try {
                mappingProcessor.init();
            } catch (Exception e) {
                log.e(LOG_TAG, "Exception ", e, new Object[0]);
            }
        }
        String property = bundleContext.getProperty("device_software_version");
        // A missing preferences file is the signal to seed the Google account entries.
        File file = new File(getSharedPrefPath("google_contacts_pref"));
        if (!file.exists()) {
            updateGoogleIds();
        }
        String string = getSession().getString("ProvisionHandler/version", null);
        // Fires when the saved version is null or differs from the current build.
        if (!property.equals(string)) {
            checkAndCopyAnchorToDocumentStore();
            Event event2 = getEvent(event);
            bundleContext.sendEvent(event2);
            if (event2.getResult().getOperationResult() == 0) {
                bundleContext.sendEvent(new Event("sp/action/sessionManagement/load", null, event.getProperties(), event.getProgressListener(), event.getNabRetrofitApi()));
                checkDbMappingVersionAndSetSyncMode();
                getSession().save("ProvisionHandler/version", property);
            } else if (event2.getResult().getProperties() != null && event2.getResult().getPropertyByName("resultCode") != null) {
                log.d(LOG_TAG, "ACTION_WSG_UPDATE_ENDPOINTS failed with an error code : " + event2.getResult().getPropertyByName("resultCode"));
                throw new SyncPlatformServiceException(((Integer) event2.getResult().getPropertyByName("resultCode")).intValue());
            }
        }
    }

    // Writes each distinct Google account name as false into google_contacts_pref, after the map
    // collapses duplicate names. The Context comes from the service registry, not from the
    // androidContext field.
    public void updateGoogleIds() {
        SharedPreferences.Editor edit = ((Context) bundleContext.getService(Context.class.getName())).getSharedPreferences("google_contacts_pref", 0).edit();
        this.emailAdressList = getGoogleAccount();
        this.mGoogleAccountList = new HashMap();
        for (String str : this.emailAdressList) {
            this.mGoogleAccountList.put(str, Boolean.TRUE);
        }
        Iterator it = this.mGoogleAccountList.keySet().iterator();
        while (it.hasNext()) {
            edit.putBoolean((String) it.next(), false);
        }
        edit.apply();
    }
}
