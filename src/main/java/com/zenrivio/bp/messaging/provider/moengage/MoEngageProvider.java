/*
 * Adapts the MoEngage SDK to the messaging IServiceProvider interface, and connect must run first.
 * It builds and initialises the SDK from the connection params and config provider, then registers
 * the in-app template, activity lifecycle callbacks and push listener. setIConfigProvider has to
 * be called before connect, or the geofence, id and tracking opt-out settings are skipped. User,
 * device and account attributes and events go through MoEAnalyticsHelper, which is null until
 * connect sets it, so most of these methods return early before then. Each tracked change
 * reschedules a single delayed sync on the main thread, and static helpers pass push tokens and
 * payloads straight to the SDK.
 */
package com.zenrivio.bp.messaging.provider.moengage;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenrivio.bp.messaging.IConfigProvider;
import com.zenrivio.bp.messaging.ICustomInAppMessageTemplate;
import com.zenrivio.bp.messaging.IServiceProvider;
import com.zenrivio.bp.messaging.MsgActivityLifecycleCallBacks;
import com.zenrivio.bp.messaging.TrackParams;
import com.zenrivio.bp.messaging.exception.GeneralException;
import com.zenrivio.bp.messaging.inapp.MessagingInAppListener;
import com.zenrivio.bp.messaging.internal.logging.LogUtils;
import com.zenrivio.bp.messaging.internal.logging.Tracer;
import com.zenrivio.bp.messaging.internal.persistance.SharedPrefUtil;
import com.zenrivio.bp.messaging.internal.persistance.store.MsgPropertyStore;
import com.zenrivio.bp.messaging.internal.usercontext.UserInfoClient;
import com.zenrivio.bp.messaging.internal.utils.CommonUtils;
import com.zenrivio.bp.messaging.internal.utils.ManifestsConfigUtils;
import com.moengage.core.MoECoreHelper;
import com.moengage.core.MoESdkStateHelper;
import com.moengage.core.MoEngage;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.config.DataSyncConfig;
import com.moengage.core.config.GeofenceConfig;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.config.TrackingOptOutConfig;
import com.moengage.core.listeners.OnLogoutCompleteListener;
import com.moengage.core.model.AppStatus;
import com.moengage.core.model.LogoutData;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.inapp.MoEInAppHelper;
import com.moengage.pushbase.MoEPushHelper;
import com.moengage.rtt.MoERttHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/*
 *
 * Class to handle MoEngage setup
 */

public class MoEngageProvider implements IServiceProvider {
    private Application application;
    private boolean connected;
    private MoECustomInAppTemplate inAppTemplate;
    /**
     * Channel name mapped to that channel's key/value settings; only read at connect time, through
     * getSenderId.
     */
    private HashMap<String, HashMap<String, String>> channelDetails;
    private IConfigProvider configProvider;
    private MsgActivityLifecycleCallBacks lifecycleCallbacks;
    /**
     * Delay before a scheduled sync runs, 10 seconds; each new change restarts it.
     */
    private int syncDelayMs = 10000;
    private Handler handler;

    /**
     * Defaults to true and is overwritten by the sync_background_enabled param in connect; it also
     * gates trigger syncing in sync().
     */
    private Boolean backgroundSyncEnabled = true;

    private static final String logTag = "MoEngageProvider";

    /**
     * connect only fills these when they are still null, so a value assigned beforehand is kept.
     */
    MoECoreHelper coreHelper;
    protected MoEAnalyticsHelper moEHelper;

    /**
     * returns senderId from the first entry of the channel details map, if it is an FCM or GCM channel.
     *
     * @return senderId
     */
    private String getSenderId() {
        // Only one map entry is looked at. For a plain HashMap that entry is not chosen by
        // insertion order, so with several channels the result can be empty even when an FCM entry
        // exists. With no channels, or a first entry that is not FCM/GCM or has no sender_id, the
        // result is "".
        String senderId = "";
        if (channelDetails != null && !channelDetails.isEmpty()) {
            Iterator<Map.Entry<String, HashMap<String, String>>> iterator = channelDetails.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, HashMap<String, String>> entry = iterator.next();
                String channelName = entry.getKey().toUpperCase(Locale.ENGLISH);
                if (channelName.equals("FCM") || channelName.equals("GCM")) {
                    HashMap<String, String> details = entry.getValue();
                    if (details != null && details.containsKey("sender_id")) {
                        senderId = details.get("sender_id");
                    }
                }
            }
        }
        return senderId;
    }

    /**
     * Once the SDK finishes logging out, the account context is cleared and the user is
     * re-identified with the stored Device_Id through setUserId, so later events are tied to the
     * device.
     */
    private OnLogoutCompleteListener logoutListener = new OnLogoutCompleteListener() {
        @Override
        public void logoutComplete(@NonNull LogoutData logoutData) {
            if (application != null) {
                clearAccountContext2(application);
                MsgPropertyStore prop = getMsgPropertyStore(application);
                String deviceId = prop.get("Device_Id");
                setUserId(application, deviceId);
            }
        }
    };


    /**
     * One shared instance, so removeCallbacks in scheduleSync can find and cancel the pending
     * post.
     */
    private Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            syncDataToMoengage(application);
        }
    };

    /**
     * Debounces syncs: a pending run is cancelled before a new one is posted. Example: events at
     * t=0 s and t=4 s give a single sync at t=14 s.
     */
    private void scheduleSync() {
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        if (handler.hasCallbacks(syncRunnable))
            handler.removeCallbacks(syncRunnable);
        handler.postDelayed(syncRunnable, syncDelayMs);
    }

    /**
     * Used to handle the optout functionality based on the configured device context keys.
     *
     * @param account : key used to look up the configured device context.
     * @param builder : Moengage Builder
     */
    private void configureOptOut(String account, MoEngage.Builder builder) {

        // Each flag set to true means opting out of that data; they start false and flip when the
        // key is absent.
        Boolean isOptOutDeviceAttribs = false;

        Boolean isOptOutOperatorData = false;

        if (this.configProvider == null) {
            Tracer.e(logTag, "Invalid config provider in handleOptOut");
            return;
        }

        Set<String> deviceCtx = this.configProvider.getDeviceContextKeys(account);

        // A null key set counts as empty, so every optional item below is opted out.
        if (deviceCtx == null) {
            deviceCtx = new HashSet<String>();
        }

        /* Handle IMEI */
        if (deviceCtx.contains("imei")) {
            Tracer.i(logTag, "calling optIn for imei");
        }

        /* Handle GEOFENCE */
        if (deviceCtx.contains("geofence")) {
            // Geofencing is turned on only when the device context lists it; in every other case
            // it is configured off.
            builder.configureGeofence(new GeofenceConfig(true));
        } else {
            Tracer.i(logTag, "calling optOut for geofence, as it is not there in deviceContext");
            builder.configureGeofence(new GeofenceConfig(false));
        }


        /* Handle Ad Id */
        if (!deviceCtx.contains("ad_id")) {
            // Ad id and Android id tracking change SDK state directly through MoESdkStateHelper,
            // not through the builder.
            MoESdkStateHelper.disableAdIdTracking(application);
            Tracer.i(logTag, "calling optOut for ad_id, as it is not there in deviceContext");
        } else
            MoESdkStateHelper.enableAdIdTracking(application);


        /* Handle Android Id */
        if (!deviceCtx.contains("android_id")) {
            MoESdkStateHelper.disableAndroidIdTracking(application);
            Tracer.i(logTag,
                    "calling optOut for android_id, as it is not there in deviceContext");
        } else
            MoESdkStateHelper.enableAndroidIdTracking(application);


        /* Handle location */
        if (!deviceCtx.contains("location")) {
            // The imei and location keys are only logged and change no setting.
            Tracer.i(logTag, "calling optOut for location, as it is not there in deviceContext");
        }


        /* Handle Device attribs */
        if (!deviceCtx.contains("device_attribs")) {
            isOptOutDeviceAttribs = true;
            Tracer.i(logTag, "calling optOut for device_attribs, as it is not there in deviceContext");
        }


        /* Handle operator */
        if (!deviceCtx.contains("operator")) {
            isOptOutOperatorData = true;
            Tracer.i(logTag, "calling optOut for operator, as it is not there in deviceContext");
        }

        // Argument order is operator first, device attributes second.
        builder.configureTrackingOptOut(new TrackingOptOutConfig(isOptOutOperatorData, isOptOutDeviceAttribs));

    }


    /**
     * connect only calls this with true, after checking LogUtils.isLogEnabled.
     */
    private void configureLogs(MoEngage.Builder builder, boolean isLogEnabled) {
        Tracer.d(logTag, "Setting log flag :" + isLogEnabled);
        if (isLogEnabled) {
            builder.configureLogs(new LogConfig(0));
        }

        builder.configureLogs(new LogConfig(5, isLogEnabled));
    }

    private void clearAccountContext2(Context context) {
        UserInfoClient uic = new UserInfoClient(context);
        uic.clearAccountContext();
    }

    /**
     * Returns a new store on each call; protected so a subclass can supply its own.
     */
    protected MsgPropertyStore getMsgPropertyStore(Context context) {
        return new MsgPropertyStore(context);
    }

    @Override
    public void connect(Context context, Map<String, String> connectionparams) throws GeneralException {
        Tracer.d(logTag, "Moengageprovider connect called");
        // Repeat calls return at once, so params passed to a later connect are ignored until
        // disconnect clears the flag.
        if (connected)
            return;
        if (moEHelper == null) {
            moEHelper = MoEAnalyticsHelper.INSTANCE;
        }

        if (coreHelper == null) {
            coreHelper = MoECoreHelper.INSTANCE;
        }

        // The application context must be an Application or this cast throws.
        application = (Application) context.getApplicationContext();
        String app_id = connectionparams.get("provider_appid");

        // Defaults are foreground sync on and a 60 s interval. Boolean.parseBoolean never throws,
        // and any value other than "true" in any case gives false. A bad sync_periodic_sec such as
        // "abc" makes Long.parseLong throw; that is logged and the interval stays 60.
        Boolean isForegroundSyncEnabled = true;
        Long syncIntervalSeconds = 60L;
        try {
            if (connectionparams.containsKey("sync_foreground_enabled"))
                isForegroundSyncEnabled = Boolean.parseBoolean(connectionparams.get("sync_foreground_enabled"));
            if (connectionparams.containsKey("sync_background_enabled"))
                backgroundSyncEnabled = Boolean.parseBoolean(connectionparams.get("sync_background_enabled"));
            if (connectionparams.containsKey("sync_periodic_sec"))
                syncIntervalSeconds = Long.parseLong(connectionparams.get("sync_periodic_sec"));
        } catch (Exception ex) {
            Tracer.e(logTag, "Error in parsing sync interval config," + ex.getMessage());
        }
        Tracer.i(logTag, "provider_appid is: " + app_id + ",isForegroundSyncEnabled=" + isForegroundSyncEnabled + ",isBackgroundSyncEnabled=" + backgroundSyncEnabled + ",periodicSyncIntervalSec=" + syncIntervalSeconds);
        // The sender id is only logged here.
        String senderId = getSenderId();
        Tracer.i(logTag, "senderId is: " + senderId);

        ManifestsConfigUtils manifestsConfigUtils = getManifestsConfigUtils();
        MoEngage.Builder builder = getMoengageBuilder(application, app_id)
                .configureNotificationMetaData(new NotificationConfig(ManifestsConfigUtils.getNotificationSmallIcon(context), ManifestsConfigUtils.getNotificationLargeIcon(context), -1, true));

        //Enable Log
        if (LogUtils.isLogEnabled(context))
            configureLogs(builder, true);

        builder.configureDataSync(new DataSyncConfig(isForegroundSyncEnabled, syncIntervalSeconds, backgroundSyncEnabled));

        // The app id doubles as the account key for the device context lookup; this must run
        // before build so the geofence and opt-out settings are on the builder.
        configureOptOut(app_id, builder);
        MoEngage moEngage = builder.build();
        // The SDK instance is initialised before the push token, in-app and push helpers below are
        // used.
        MoEngage.initialiseDefaultInstance(moEngage);
        // Relies on coreHelper, which was assigned at the top of connect.
        updatePushTokenIfNeeded();
        inAppTemplate = new MoECustomInAppTemplate(application);
        MoEInAppHelper.getInstance().addInAppLifeCycleListener(inAppTemplate);
        lifecycleCallbacks = new MsgActivityLifecycleCallBacks();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        MoEPushHelper.getInstance().registerMessageListener(new MoECustomPushListener(context));
        // Set last, so if any step above throws, connected stays false and the next connect tries
        // again.
        connected = true;
    }

    protected MoEngage.Builder getMoengageBuilder(Application application, String appId) {
        return new MoEngage.Builder(application, appId);
    }

    protected ManifestsConfigUtils getManifestsConfigUtils() {
        return new ManifestsConfigUtils();
    }

    /**
     * The token-updated flag is only set by setPushToken when it actually passes a token, so this
     * retries on every connect until then. The interaction sync runs either way.
     */
    private void updatePushTokenIfNeeded() {
        if (!SharedPrefUtil.isTokenUpdated(application)) {
            Tracer.d(logTag, "Updating push token during connect");
            String token = SharedPrefUtil.getPushToken(application);
            setPushToken(application, token);
            coreHelper.syncInteractionData(application);
        }
    }

    /**
     * Only the activity callbacks and the connected flag are undone; the SDK instance and the
     * listeners added in connect are left in place.
     */
    @Override
    public void disconnect(Context context) throws GeneralException {
        Tracer.d(logTag, "Disconnect is called");
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }

        if (moEHelper == null)
            return;
        Tracer.i(logTag, "Provider disconnect called");
        connected = false;
    }

    @Override
    public boolean isValidKeys(Map<String, String> configuration) {
        // A configuration is valid only when it has a non-empty provider_appid.
        if (configuration == null || configuration.isEmpty() || !configuration.containsKey("provider_appid") || TextUtils.isEmpty(configuration.get("provider_appid"))) {
            return false;
        }

        return true;
    }

    @Override
    public void logout() {
        if (moEHelper == null)
            return;
        // logoutListener runs clearAccountContext2 and setUserId after the SDK reports logout
        // done.
        coreHelper.logoutUser(application);
        coreHelper.addLogoutCompleteListener(logoutListener);
    }

    @Override
    public void optOutInAppCampaign(boolean optOut) {
        // Only logs; no SDK setting is changed.
        Tracer.d(logTag, "optOutInAppCampaign :" + optOut);
    }

    @Override
    public void setAccountContext(Map<String, Object> info) {

        Tracer.d(logTag, "Setting account context");
        if (moEHelper == null)
            return;
        // Attributes go to the SDK as given; the sync is deferred through scheduleSync.
        moEHelper.setUserAttribute(application, info);
        scheduleSync();
    }

    @Override
    public void setAppStatus(String status) {
        Tracer.d(logTag, "Setting app status to :" + status);
        // Matching ignores case; values other than INSTALL and UPDATE are ignored.
        if (CommonUtils.isValidString(status)) {
            if (status.equalsIgnoreCase("INSTALL"))
                moEHelper.setAppStatus(application, AppStatus.INSTALL);
            else if (status.equalsIgnoreCase("UPDATE"))
                moEHelper.setAppStatus(application, AppStatus.UPDATE);
        }

    }

    @Override
    public void setChannelDetail(HashMap<String, HashMap<String, String>> channels) {
        // Stored by reference; changes after connect have no effect because the map is only read
        // there.
        channelDetails = channels;
    }

    @Override
    public void setCustomInAppMessageTemplates(Context context, List<ICustomInAppMessageTemplate> templates) {
        // Before connect there is no template holder, so the templates are dropped.
        if (inAppTemplate != null) {
            inAppTemplate.setCustomInAppMessageTemplates(templates);
        }
    }

    @Override
    public void setDeviceContext(Map<String, Object> p) {
        Tracer.d(logTag, "Setting device context");
        if (moEHelper == null)
            return;
        moEHelper.setUserAttribute(application, p);
        scheduleSync();
    }

    /**
     * Static so push-token callbacks can use it without a provider instance. The token is passed
     * only when isProviderEnabled is true and the token passes CommonUtils.isValidString. Only
     * then is it marked updated, which stops updatePushTokenIfNeeded from retrying.
     */
    public static void setPushToken(Context context, String token) {
        boolean isProviderEnabled = SharedPrefUtil.getBoolean(context, "isProviderEnabled", false);
        Tracer.i(logTag, "calling refreshToken isProviderEnabled:" + isProviderEnabled + " token: " + token);
        if (CommonUtils.isValidString(token) && isProviderEnabled) {
            MoEFireBaseHelper.getInstance().passPushToken(context, token);
            SharedPrefUtil.setIsTokenUpdated(context, true);
        }
    }

    /**
     * Static and driven by the isProviderEnabled preference, so the delayed runnable does nothing
     * once the provider is disabled.
     */
    public static void syncDataToMoengage(Context context) {
        if (context != null && SharedPrefUtil.getBoolean(context, "isProviderEnabled", false)) {
            MoECoreHelper.INSTANCE.syncInteractionData(context);
        }
    }

    @Override
    public void setIConfigProvider(IConfigProvider configFactory) {
        configProvider = configFactory;

    }

    @Override
    public void setInAppMessageListener(Context context, MessagingInAppListener listener) {
        // Before connect inAppTemplate is null and the listener is not kept.
        Tracer.d(logTag, "setting in app message listener");
        if (inAppTemplate != null) {
            inAppTemplate.setMessagingInAppListener(listener);
        }
    }

    @Override
    public void setUserContext(Map<String, Object> u) {
        Tracer.d(logTag, "Setting user context");
        if (moEHelper == null)
            return;
        moEHelper.setUserAttribute(application, u);
        scheduleSync();
    }

    @Override
    public void setUserId(Context context, String userId) {
        if (moEHelper == null)
            return;
        try {
            MsgPropertyStore prop = getMsgPropertyStore(context);

            // Once a unique id is stored, later id changes go through setAlias instead of setUniqueId
            String old_uid = prop.get("saved_uid");
            // Example: stored "u1" and userId "u2" calls setAlias("u2") and stores it; userId "u1"
            // again does nothing; with nothing stored, setUniqueId is called and the id stored.
            if (CommonUtils.isValidString(old_uid)) {
                if (old_uid.compareTo(userId) != 0) {
                    moEHelper.setAlias(application, userId);
                    Tracer.i(logTag, "Application_ClientId is same as the one in store, going by setAlias: " + userId);
                    prop.set("saved_uid", userId);
                }
            } else {
                moEHelper.setUniqueId(application, userId);
                Tracer.i(logTag, "Application_ClientId is different from the one in store, going by setUniqueId: " + userId);
                prop.set("saved_uid", userId);
            }
        } catch (Exception ex) {
            // Any failure reading the store or comparing ids falls back to setUniqueId, without
            // storing the id.
            Tracer.e(logTag, "Excpetion in setUserId : " + ex.getMessage());
            //backup is set unique id
            moEHelper.setUniqueId(application, userId);
        }
    }

    @Override
    public void showInApp() {
        if (application != null) {
            Tracer.d(logTag, "showInApp()" + application);
            // Skipped before connect, since application is only set there.
            MoEInAppHelper.getInstance().showInApp(application.getApplicationContext());
        }
    }

    @Override
    public void sync(Context context) throws GeneralException {
        if (moEHelper == null)
            return;
        Tracer.i(logTag, "Provider sync called , isBackgroundSyncEnabled=" + backgroundSyncEnabled);
        // Trigger syncing follows the same sync_background_enabled setting passed to the SDK's
        // data sync config.
        if (backgroundSyncEnabled)
            MoERttHelper.INSTANCE.syncTriggers((context));
    }

    @Override
    public void trackEvent(String action, Double value, Map<String, ?> params) {
        if (moEHelper == null)
            return;
        Properties properties = new Properties();
        try {
            if (params != null && !params.isEmpty()) {
                // Each value is routed to the addAttribute overload for its runtime type, checked
                // in this order.
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (entry.getValue() instanceof Integer) {
                        properties.addAttribute(entry.getKey(), (Integer) entry.getValue());
                    } else if (entry.getValue() instanceof Date) {
                        properties.addAttribute(entry.getKey(), (Date) entry.getValue());
                    } else if (entry.getValue() instanceof String) {
                        properties.addAttribute(entry.getKey(), (String) entry.getValue());
                    } else if (entry.getValue() instanceof Double) {
                        properties.addAttribute(entry.getKey(), (Double) entry.getValue());
                    } else if (entry.getValue() instanceof Long) {
                        properties.addAttribute(entry.getKey(), (Long) entry.getValue());
                    } else if (entry.getValue() instanceof Float) {
                        properties.addAttribute(entry.getKey(), (Float) entry.getValue());
                    } else if (entry.getValue() instanceof Boolean) {
                        properties.addAttribute(entry.getKey(), (Boolean) entry.getValue());
                    } else {
                        properties.addAttribute(entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            moEHelper.trackEvent(application, action, properties);
            scheduleSync();
        } catch (Exception ex) {
            Tracer.e(logTag, ex.getMessage());
        }

    }

    @Override
    public void trackState(String statename, int action, String state, Map<String, ?> data) {
        if (moEHelper == null)
            return;
        String eventaction = "";

        // Action codes map as 1 advance, 2 resume, 3 pause; any other code returns without
        // tracking.
        switch (action) {
            case 1: {
                eventaction = "advance";
                break;
            }
            case 2: {
                eventaction = "resume";
                break;
            }
            case 3: {
                eventaction = "pause";
                break;
            }
            default:
                return;
        }

        Properties properties = new Properties();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            properties.addAttribute(entry.getKey(), entry.getValue());
        }
        // The action, info and statename attributes are added after the caller's data, under the
        // fixed event name "state".
        properties.addAttribute("action", eventaction);
        properties.addAttribute("info", state);
        properties.addAttribute("statename", statename);
        moEHelper.trackEvent(application, "state", properties);
        scheduleSync();
    }

    @Override
    public void trackEvent(String eventName, Double value, TrackParams trackParams) {
        if (moEHelper == null)
            return;
        Properties properties = null;
        if (trackParams != null) {
            // The params object is cast to Properties. A null trackParams tracks nothing and
            // schedules no sync.
            properties = (Properties) trackParams.getParams();
            moEHelper.trackEvent(application, eventName, properties);
            scheduleSync();
        }
    }


    /**
     * These static helpers forward push payloads and origin checks to the SDK's Firebase and push
     * helpers without needing a connected provider.
     */
    public static void handlePushMessage(Context context, Map<String, String> payload) {
        MoEFireBaseHelper.getInstance().passPushPayload(context, payload);
    }

    public static boolean isFromMessagingPlatform(Bundle bundle) {
        return MoEPushHelper.getInstance().isFromMoEngagePlatform(bundle);
    }

    public static boolean isFromMessagingPlatform(Map<String, String> payload) {
        return MoEPushHelper.getInstance().isFromMoEngagePlatform(payload);
    }

    public static void handlePushMessage(Context context, Bundle bundle) {
        MoEFireBaseHelper.getInstance().passPushPayload(context, bundle);
    }

    /**
     * Registers the same kind of push listener that connect registers.
     */
    public static void registerForNotificationCallBack(Context context) {
        //Registers the custom push listener
        MoEPushHelper.getInstance().registerMessageListener(new MoECustomPushListener(context));
    }

}
