/*
 * Android sync adapter that passes each sync run to SyncAdapterHelper with only the extras and the
 * SyncResult; the account, authority and provider client are not used.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.minonia.mobilecomponents.android.clientsync.constants.SystemAttributeKeys;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SyncAdapter extends AbstractThreadedSyncAdapter implements SystemAttributeKeys {

    @Inject
    public SyncAdapter(Context context,
                SyncAdapterHelper iSyncAdapterHelper) {
        // With true, the framework base class handles requests that carry the initialize extra
        // itself and marks the account syncable when needed, instead of calling onPerformSync.
        super(context, true);
        mSyncAdapterHelper = iSyncAdapterHelper;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        mSyncAdapterHelper.onPerformSync(extras, syncResult);
    }

    private final SyncAdapterHelper mSyncAdapterHelper;
}
