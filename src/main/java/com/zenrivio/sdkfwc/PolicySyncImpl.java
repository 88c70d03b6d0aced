/*
 * Keeps policy settings current by posting the affiliate and branding ids to the configured policy
 * URL and passing the reply to every PolicyPref storage. The constructor only registers for
 * framework initialization. onInitialized then creates the activation and schedule managers that
 * syncPolicy and updatePolicy use, and starts the first update when sync is required and no
 * reminder exists. Requests run on a BackgroundWorker thread. onSuccess parses the reply into
 * mResponseMap, reschedules the reminder when the heartbeat changed, and notifies the preferences.
 * A device time earlier than the last server timestamp also triggers a sync.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zenrivio.csptoken.CSPHeader;
import com.zenrivio.sdk.enablers.STATUS;
import com.zenrivio.sdk.enablers.activation.SdkActivation;
import com.zenrivio.sdk.enablers.policy.DateTimeChange;
import com.zenrivio.sdk.response.RequestCallback;
import com.zenrivio.stp.PolicyPref;
import com.zenrivio.stp.concurrent.BackgroundWorker;
import com.zenrivio.stp.debug.Tracer;
import com.zenrivio.stp.enabler.activation.SdkActivationDelegate;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.schedule.DailyTrigger;
import com.zenrivio.stp.schedule.ScheduleManager;
import com.zenrivio.stp.schedule.ScheduleManagerDelegate;
import com.zenrivio.stp.storage.Storage;
import com.zenrivio.stp.storage.StorageManagerDelegate;
import com.zenrivio.stp.util.NetworkUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicySyncImpl extends GenericDelegable implements SdkActivation.QuickActivationListener, DateTimeChange.DateTimeChangeObserver, RequestCallback, PolicySync, Framework.InitializationObserver {

    private static final String TAG = "PolicySyncImpl";

    private static final String POLICY_SYNC_HB = "policy_sync_hb";
    private static final String METHOD_POST = "POST";
    private static final String AFF_ID = "aff_id";
    private static final String PRODUCT_ID = "product_id";
    private static final String PRODUCT_CONFIG = "product_config";


    private final Context mContext;
    /**
     * Latest parsed server response, shared by process, onSuccess and notifyPolicySyncCompleted;
     * it is replaced on every successful reply.
     */
    private Map<String, Object> mResponseMap;
    /**
     * Created in onInitialized and null before then, so updatePolicy and syncPolicy depend on
     * initialization having happened.
     */
    private SdkActivation mSdkActivationManager;
    private ScheduleManager mScheduleManager;
    private ScheduleManager.Schedule schedule;
    /**
     * Auth map for header params
     */
    private HashMap<String, String> mAuthMap = new HashMap<>();

    public PolicySyncImpl(@NonNull final Context context) {
        super(context);
        mContext = context.getApplicationContext();
        Framework.getInstance(mContext).registerInitializationObserver(this);

    }

    /**
     * register the eula listener
     * on activation
     */
    private void addEulaListener() {
        // Lets onQuickActivationCompleted retry updatePolicy once quick activation finishes.
        mSdkActivationManager.addListener(this);
    }

    /**
     * call the policy api to
     * start the policy sync
     */
    private void callPolicyApi() {
        String policyUrl = PolicyConfig.getPolicyUrl(mContext);
        JSONObject parmObj = getParameterObj();
        // The auth map is generated from the serialized parameters, the same object later set as
        // the request body.
        mAuthMap = CSPHeader.INSTANCE.generateToken(mContext, parmObj.toString());
        try {
            final PolicySyncTask task = new PolicySyncTask.PolicyBuilder(policyUrl,this).setMimeType("application/json; charset=UTF-8").
                    setRequestType(METHOD_POST).
                    setParams(parmObj).
                    setAuthMap(mAuthMap).build();

            // Network availability is checked on the worker thread when the task runs; without a
            // network the request is dropped and neither callback is called.
            BackgroundWorker.submit(new Runnable() {
                @Override
                public void run() {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        task.execute();
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            // A builder failure is only logged, so no request goes out.
            if (Tracer.isLoggable(TAG, 6)) {
                Tracer.e(TAG, "HttpConnectionException" + e.getMessage());
            }
        }
    }

    /**
     * make the parameter object
     *
     * @return JSONObject
     */
    private JSONObject getParameterObj() {
        JSONObject param = new JSONObject();
        try {
            // Each id comes from the saved preference when present, else from PolicyConfig; an
            // affiliate id of -1 means neither source supplied a number.
            param.put(AFF_ID, PolicyStorageManager.getAffId(mContext));
            param.put(PRODUCT_ID, PolicyStorageManager.getBrandingId(mContext));
        } catch (JSONException e) {
            // The exception is printed and the partly filled object is still returned; a null
            // branding id leaves product_id out, since JSONObject.put with null removes the key.
            e.printStackTrace();
        }
        return param;
    }

    /**
     * @return trigger time
     */
    private long getTriggerTime() {

        // current time shifted by the time zone's raw offset
        long now = System.currentTimeMillis();
        Calendar rightnow =
                Calendar.getInstance();
        rightnow.setTimeInMillis(now);
        // Adds the zone's raw offset, which ignores daylight saving, to the current epoch time; in
        // a UTC+05:30 zone the result is 19,800,000 ms later.
        long initial = rightnow.getTimeInMillis() +
                rightnow.getTimeZone().getRawOffset();
        return initial;
    }

    /**
     * notify the enablers
     * for policy change
     */
    private void notifyPolicySyncCompleted() {
        StorageManagerDelegate storageManager = new StorageManagerDelegate(getContext());
        // Every storage the manager returns that implements PolicyPref receives the same response
        // map; HubPreferences and PolicyPreferences both implement it.
        for (Storage s : storageManager.getAll()) {
            if (s instanceof PolicyPref) {
                PolicyPref pref = (PolicyPref) s;
                pref.process(mResponseMap);
            }
        }
    }

    private void process(String response) {
        final Gson gson = new Gson();

        // With the raw HashMap type, Gson turns JSON numbers into Double, which is why the
        // heartbeat and ids are cast to Double elsewhere.
        Type type = new HashMap().getClass();

        mResponseMap = gson.fromJson(response, type);

        if (null != mResponseMap) {
            Map mMap = null;
            // product_config is expected as a JSON string. It is removed, parsed as a second
            // object, and its entries are merged into the top level, replacing keys of the same
            // name. For example, {"policy_sync_hb":7,"product_config":"{\"aff_id\":3}"} becomes
            // {policy_sync_hb=7.0, aff_id=3.0}.
            String productString = (String) mResponseMap.remove(PRODUCT_CONFIG);
            if (productString != null) {
                mMap = gson.fromJson(productString, mResponseMap.getClass());
                if (mMap != null) {
                    for (Object map : mMap.entrySet()) {
                        Map.Entry<String, Object> entry = (Map.Entry<String, Object>) map;
                        mResponseMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
    }


    private void schedulePolicySync(int policyHeartbeat) {
        int heartBeat = policyHeartbeat;
        // A heartbeat of 0 or less is replaced by the saved or configured one.
        if (policyHeartbeat <= 0) {
            heartBeat = PolicyStorageManager.getPolicyHeartBeat(mContext);
        }
        DailyTrigger trigger = new DailyTrigger(heartBeat, getTriggerTime());
        PolicyReminder reminder = new PolicyReminder();
        schedule = mScheduleManager.get(PolicyReminder.SCHEDULE_TASK_URI);
        // The reminder is set only when none exists or its trigger differs, so an unchanged
        // schedule is left in place.
        if (schedule == null || !trigger.equals(schedule.trigger)) {
            mScheduleManager.set(PolicyReminder.SCHEDULE_TASK_URI, trigger, reminder);
        }
    }

    /**
     * call initial policy
     * call the update policy sync
     */
    private void updatePolicy() {
        // An activated SDK gets the periodic reminder plus an immediate request; otherwise the
        // work waits for activation.
        if (mSdkActivationManager.isActivated()) {
            schedulePolicySync(PolicyStorageManager.getPolicyHeartBeat(mContext));
            callPolicyApi();
        } else {
            addEulaListener();
        }
    }

    /**
     * Returns the name of the delegable.
     *
     * @return the delegable name
     */
    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * on change of datetime observer
     */
    @Override
    public void onDateTimeChanged() {
        String serverSyncTime = PolicyStorageManager.getPolicySyncDateTime(mContext.getApplicationContext());
        Tracer.d("OnDateTimechange:", "serverSyncTime:" + serverSyncTime);
        // Empty means no successful sync has stored a server time, so there is nothing to compare.
        if (TextUtils.isEmpty(serverSyncTime)) {
            return;
        }
        long now = System.currentTimeMillis();
        Tracer.d("OnDateTimechange:", serverSyncTime + ":now:" + now);
        // The trailing Z is matched as literal text, so the timestamp is read in the device's
        // default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'");
        try {
            long serverTimeinmilis = simpleDateFormat.parse(serverSyncTime).getTime();
            Tracer.d("OnDateTimechange:", "serverTimeinmilis" + serverTimeinmilis);
            // A device time earlier than the stored server time triggers a fresh sync.
            if (now < serverTimeinmilis) {
                Tracer.d("OnDateTimechange:", "sync policy as current date is older");
                syncPolicy();
            }
        } catch (ParseException e) {
            Tracer.e("OnDateParseException" , e.getMessage());
        }

    }

    @Override
    public void onFailure(int i, String s) {
        if (Tracer.isLoggable(TAG, 6)) {
            Tracer.e(TAG, " Error Code: " + i + "Api Method: " + s);
        }
    }

    @Override
    public void onInitialized() {
        mSdkActivationManager = new SdkActivationDelegate(getContext());
        mScheduleManager = new ScheduleManagerDelegate(mContext);
        // When configuration disables policy sync nothing is registered or scheduled. Otherwise
        // the date-time observer is added, and the first update runs only if no reminder exists
        // yet.
        if (PolicyConfig.isPolicySyncRequired(getContext())) {
            DateTimeChange.getInstance(mContext).registerInitializationObserver(this);
            schedule = mScheduleManager.get(PolicyReminder.SCHEDULE_TASK_URI);
            if (schedule == null) {
                updatePolicy();
            }
        }
    }

    @Override
    public void onQuickActivationCompleted(SdkActivation.QuickActivationRequest quickActivationRequest, STATUS status) {
        // Runs for any completion status; updatePolicy checks activation again and registers the
        // listener once more if the SDK is still not activated.
        updatePolicy();
    }

    @Override
    public void onSuccess(Object o, String s) {

        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, " Server Response: " + o + " URL: " + s);
        }

        String response = o.toString();
        process(response);
        // The reply's heartbeat is compared before notifyPolicySyncCompleted stores it, so the
        // saved value is still the previous one. For example, a saved 1 and a reply of 7.0
        // reschedule with 7. The reply must contain policy_sync_hb as a number.
        if ((int)((double)mResponseMap.get(POLICY_SYNC_HB)) != PolicyStorageManager.getPolicyHeartBeat(mContext)) {
            schedulePolicySync((int)((double)mResponseMap.get(POLICY_SYNC_HB)));
         }
         notifyPolicySyncCompleted();
    }

    @Override
    public void syncPolicy() {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "syncPolicy");
        }
        // Requests only when configuration enables sync and the SDK is activated; the schedule is
        // not touched here.
        if (PolicyConfig.isPolicySyncRequired(getContext()) && mSdkActivationManager.isActivated()) {
            callPolicyApi();
        }
    }


}
