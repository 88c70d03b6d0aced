/*
 * Static helpers around contacts and account state. One deletes the cloud account's raw contacts
 * through the contacts provider, one reads a picture-disable flag from stored account properties,
 * one checks two session values for a GED setup, and one resets contact snapshots, turning
 * snapshot failures into database errors. The class implements Params only to use its constants,
 * such as CONTACT_PICTURE_DISABLE, without qualification.
 */
package com.torsavio.android.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

import com.torsavio.android.sync.glue.database.snapshot.DataSnapShotImpl;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.android.wsg.Params;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.lss.DataSnapshotException;
import com.minonia.android.nabretrofit.model.accountproperties.AccountProperties;
import com.minonia.android.nabretrofit.model.accountproperties.AccountPropertyType;
import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;
import com.minonia.android.preferences.CustomSharedPreferenceDocumentStore;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.preferences.session.SessionManagerImpl;
import com.minonia.android.util.Log;

import lombok.SneakyThrows;

/**
 * Utility static methods used across this application.
 *
 */
public class Utils implements Params {

    private static final String LOG_TAG = "Sync.Utils";

    /**
     * Created lazily by isGEDDevice on its first call and kept for the life of the process, so
     * later calls reuse it even when they pass another Context.
     */
    private static SessionManager sessionManager;

    /**
     * Delete all raw contacts of the cloud sync account.
     *
     * @param context
     *            An application context.
     */
    public static void cleanCloudAccountContacts(Context context) {

        String select = CursorBuilder.createSelectionWithAccountNameAndType("Cloud", "com.vcast.mediamanager.account");
        // Marking the call as coming from a sync adapter makes the contacts provider remove the
        // rows outright instead of only flagging them deleted for a later sync.
        Uri deleteUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, Boolean.TRUE.toString()).build();
        // No selection arguments are passed, so the selection string must carry its own values.
        context.getContentResolver().delete(deleteUri, select, null);
    }

    /**
     * Used to check if the contact Picture feature is disabled.
     *
     * @param context
     *            An application context.
     */
    public static boolean isContactPictureDisabled(Context context) {

        DocumentStore documentStore = CustomSharedPreferenceDocumentStore.Companion
                .getDocumentStore(context.getApplicationContext(), "Account_props");

        AccountProperties accountProperties =
                documentStore.get("account_properties", AccountProperties.class);

        if (null != accountProperties) {
          AccountPropertyType accountPropertyType =
                  accountProperties.getProperty(PropertyTypeEnum.config);
          if (accountPropertyType != null) {
            // parseBoolean yields true only for the text true in any letter case; a missing
            // attribute (null) or any other text gives false.
            return Boolean.parseBoolean(
                    accountPropertyType.getAttribute().get(CONTACT_PICTURE_DISABLE));
          }
        }
        return false;
    }

    /**
     * Validates if the device is android GED setup
     * 
     * @param context
     *            , application context
     * @return - true if device is GED, else false
     */
    public static boolean isGEDDevice(Context context) {
        sessionManager = sessionManager != null ? sessionManager : new SessionManagerImpl(context);

        boolean value = sessionManager.getBoolean("is_Device_GED", false);
        String gedAccountName = sessionManager.getString("ged_Account_Name", null);

        // Both values are needed: for example, a true flag with no stored account name still
        // returns false.
        return value && (null != gedAccountName);

    }

    /**
     * Reset the contact data snapshots.
     */
    @SneakyThrows
    public static void reset(Context context, Log log, DocumentStore documentStore) {

        // @SneakyThrows lets checked exceptions, such as the one thrown in the catch below, leave
        // without a throws clause; the wrapper keeps the snapshot error as its cause.
        try {
            log.d(LOG_TAG, "Resetting contact snapshots");
            SnapShot dataSnapShot = DataSnapShotImpl.getInstance(context, log, documentStore);
            dataSnapShot.reset();
        } catch (DataSnapshotException e) {
            throw new DatabaseException("failed to reset data snapshot", e);
        }

    }

}
