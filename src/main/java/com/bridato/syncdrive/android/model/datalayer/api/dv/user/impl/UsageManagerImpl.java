/*
 * Keeps one Usage object holding the account's used, total and personal storage, and refreshes it
 * from the remote usage endpoint. refreshUsage makes sure an auth token exists and builds the URI
 * and headers with the request builder. It then runs a blocking call through a DvApi taken from
 * its provider and turns I/O, connection and 401 failures into ModelException. A successful body,
 * or a placeholder after a handled service-unavailable response, goes through updateUsage.
 * updateUsage writes the numbers into the shared Usage and then decides whether the stored
 * remind-me-later timestamp should be dropped.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.UsageManagerReqestBuilder;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.dv.usage.UsageModel;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class UsageManagerImpl implements UsageManager {

    private static final String TAG = "UsageManager";

    private final CoroutineContextProvider coroutineContextProvider;

    /**
     * Created once in the constructor and only updated in place afterwards, so get, refreshUsage
     * and resetUsage all work on this one reference.
     */
    private Usage usage;

    private final Context mContext;

    private final AuthenticationManager mAuthMan;

    private final ServiceUnavailableHandler mServiceUnavailableHandler;

    private final Log mLog;

    private final PreferencesEndPoint mPreferencesEndPoint;

    private final UsageManagerReqestBuilder reqestBuilder;

    /**
     * Held as a Provider, so a DvApi is fetched on each refresh rather than at construction.
     */
    private final Provider<DvApi> dvApiProvider;

    @Inject
    public UsageManagerImpl(Context context,
                     AuthenticationManager authManager,
                     ServiceUnavailableHandler serviceUnavailableHandler,
                     Log log,
                     PreferencesEndPoint preferencesEndPoint,
                     CoroutineContextProvider coroutineContextProvider,
                     UsageManagerReqestBuilder requestBuilder,
                     Provider<DvApi> dvApiProvider) {
        mContext = context;
        mAuthMan = authManager;
        mServiceUnavailableHandler = serviceUnavailableHandler;
        mLog = log;
        mPreferencesEndPoint = preferencesEndPoint;
        this.coroutineContextProvider = coroutineContextProvider;
        this.reqestBuilder = requestBuilder;
        this.dvApiProvider = dvApiProvider;
        // Runs after every field is set, so get() returns a non-null Usage before any refresh has
        // happened.
        initializeUsage();
    }

    private void initializeUsage() {
        usage = new Usage(mLog, mPreferencesEndPoint, coroutineContextProvider);
    }

    /**
     * Drops the timestamp only when one is stored (non-zero) and storage changed for the better:
     * the total differs from a known value, or used fell below a known value. A -1 default means
     * nothing was stored and counts as no change. Example: stored all 100 and new all 200 removes
     * it. Stored all 100, new all 100 and stored used 80 removes it when new used is 60 and keeps
     * it when new used is 90.
     */
    private void removeRemindMeLaterStateIfNecessary(long used, long all) {
        long rmlTimestampStoredInPrefs = mPreferencesEndPoint.getLongPreference("remind_me_later_time_stamp", 0L);

        if (0L != rmlTimestampStoredInPrefs) {
            long oldAllBytes = mPreferencesEndPoint.getLongPreference("onlineStorageAll", -1L);
            if ((-1 != oldAllBytes) && (all != oldAllBytes)) {
                mLog.d(TAG, "storage changed, prev: %d, now: %d, remove remind me later value", oldAllBytes, all);
            } else {
                long oldUsedBytes = mPreferencesEndPoint.getLongPreference("onlineStorageUsed", -1L);
                if ((-1 != oldUsedBytes) && (used < oldUsedBytes)) {
                    mLog.d(TAG, "free space has increased, previously used: %d > currently used: %d, remove remind me later value", oldUsedBytes, used);
                } else {
                    // no free space increase: don't remove remind
                    // me later time stamp!
                    return;
                }
            }

            mPreferencesEndPoint.removePreference("remind_me_later_time_stamp");
        }
    }

    private void updateUsage(long used, long all, long personal) {
        usage.updateUsage(used, all, personal);
        mLog.d(TAG, "Saving usage: used=%d, all=%d, personalUsage=%d", used, all, personal);
        removeRemindMeLaterStateIfNecessary(used, all);
    }

    @Override
    public Usage get() {
        return usage;
    }

    @Override
    public Usage refreshUsage(boolean withAuthentication, Long wlToken) throws ModelException {
        // The token is fetched first so the empty check below sees a current value; an empty
        // short-lived token fails before any network call.
        mAuthMan.getAuthTokenIfNeeded();
        if (TextUtils.isEmpty(mAuthMan.getShortLivedToken())) {
            throw new ModelException("err_illegalargument");
        }
        Response<UsageModel> response;
        int status;
        try {
            String uid = mAuthMan.getUserUid();
            String uri = reqestBuilder.buildRequestForGet(uid);
            Map<String, String> authHeader = reqestBuilder.getHeaderMap(wlToken);
            response = dvApiProvider.get().getUsage(uri, authHeader).execute();
            status = response.code();
        } catch (IOException e) {
            throw new ModelException("err_io", e.getMessage(), e);
        } catch (Exception e) {
            throw new ModelException("err_conn", e.getMessage());
        }

        // withAuthentication only chooses the error: err_cannot_login when true, the numeric
        // status otherwise.
        if (401 == status) {
            // auth failed again, throw exception...
            mLog.d(TAG, "auth failed again: throw exception : " + withAuthentication);
            if (withAuthentication) {
                throw new ModelException("err_cannot_login");
            } else {
                throw new ModelException(status);
            }
        } else if (withAuthentication && mServiceUnavailableHandler.handle(mContext, response.raw())) {
            mLog.d(TAG, "5xx error, already handled! %d", status);

            // the failure is handled, and now, we do not have
            // usage to present, so show something to the user
            UsageModel usageModel = new UsageModel(Long.MAX_VALUE, 0L, 0L);
            updateUsage(usageModel.getUsedSpace(), usageModel.getAllSpace(), usageModel.getPersonalUsage());
            return usage;
        }

        // Other statuses don't throw; Retrofit returns a null body for non-2xx responses, so in
        // that case the previous Usage is returned unchanged.
        UsageModel usageModel = response.body();
        if (usageModel != null) {
            updateUsage(usageModel.getUsedSpace(), usageModel.getAllSpace(), usageModel.getPersonalUsage());
        }
        return usage;
    }

    /**
     * Writes zeros straight into Usage, bypassing updateUsage, so nothing is logged and the
     * remind-me-later timestamp is left alone.
     */
    @Override
    public void resetUsage() {
        get().updateUsage(0L, 0L, 0L);
    }
}
