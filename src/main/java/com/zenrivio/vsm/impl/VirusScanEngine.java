/*
 * Sets up and controls the scan engine as a component. initialize() makes sure an instance id is
 * stored, records the auto-telemetry flag from the config, and registers the initializer with
 * VirusScanManager. It then builds the cloud and infection-server settings from VsmPropertyStore,
 * starts McsScanEngine with them, and turns protection on. enable() and disable() switch the
 * manager flag, the on-access launcher and the pending-scan manager together. As a property
 * listener it pushes the affid again when that key changes, and re-runs the engine setup for keys
 * that isAllowedKey accepts. CallbackHolder carries the optional initializer callback and the flag
 * that gates pending scans.
 */
package com.zenrivio.vsm.impl;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.scan.impl.McsPendingScanMgr;
import com.zenrivio.mcs.engine.McsEngineUpdate;
import com.zenrivio.mcs.engine.McsEnv;
import com.zenrivio.mcs.engine.McsScanEngine;
import com.zenrivio.sdk.scanwrap.VsmInitializer;
import com.zenrivio.sdk.oas.OasLauncher;
import com.zenrivio.sdk.vsm.SDKVSMInitializerCallBack;
import com.zenrivio.sdk.vsm.VSMProperties;
import com.zenrivio.sdk.vsm.builder.VSMSDKConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.util.StringHashes;
import app.callback.VirusScanManager;
import unnamed.ComposeUtils;

@SuppressWarnings({"rawtypes", "deprecation"})
public class VirusScanEngine implements Component, PropertiesImpl.PropertyChangeListener2 {
    // Created once in the constructor with the application context, and handed to VirusScanManager
    // during initUpdate.
    private final VsmInitializer reporter;

    private final VSMSDKConfig m_config;

    // Keys in this list are matched exactly and case-sensitively by isAllowedKey.
    private static final List allowedKeys = new ArrayList();

    // Created enabled in the constructor; setCallback(null) restores it.
    private final CallbackHolder defaultCallback;
    private CallbackHolder callback = null;

    static {
        allowedKeys.add("com.zenrivio.vsm.cc.ss.ur");
        allowedKeys.add("com.zenrivio.vsm.cc.ss.kk");
        allowedKeys.add("com.zenrivio.vsm.affid");
        allowedKeys.add("cloud.enhance_scan_api");
        allowedKeys.add("gaid");
        allowedKeys.add("origin_country");
        allowedKeys.add("gaid_opt_out");
        allowedKeys.add("cloud.client_version");
        allowedKeys.add("cloud.client_country_code");
        allowedKeys.add("cloud.ttl_for_safe_app");
        allowedKeys.add("cloud.ttl_for_unknown_app");
        allowedKeys.add("mcs.infection_server_url");
        allowedKeys.add("mcs.infection_server_key");
        allowedKeys.add("mcs.disable_autotelemetry");
        allowedKeys.add("mcs.instance_id");
    }

    private static String packageNameOf(Context context) {
        return context.getPackageName();
    }

    // Keeps key material out of the debug log
    private static String maskSecret(String value) {
        // Empty or null values are returned unchanged and any other value becomes "***", so the
        // log shows whether a key is set without its content; "" stays "", while "abc" becomes
        // "***".
        return TextUtils.isEmpty(value) ? value : "***";
    }

    // True for an exact match in allowedKeys or a case-insensitive match with one of eleven vsm.ca
    // keys; handlePropertyChange re-runs initMcs only for these keys.
    private Boolean isAllowedKey(String key) {
        return allowedKeys.contains(key)
                || "vsm.ca.lupopt".equalsIgnoreCase(key)
                || "vsm.ca.force.use".equalsIgnoreCase(key)
                || "vsm.ca.ss.ur".equalsIgnoreCase(key)
                || "vsm.ca.ss.app.kk".equalsIgnoreCase(key)
                || "vsm.ca.ss.shared.kk".equalsIgnoreCase(key)
                || "vsm.ca.can.use".equalsIgnoreCase(key)
                || "vsm.ca.bt.ss.ur".equalsIgnoreCase(key)
                || "vsm.ca.bt.ss.app.kk".equalsIgnoreCase(key)
                || "vsm.ca.bt.ss.shared.kk".equalsIgnoreCase(key)
                || "vsm.ca.bt.can.use".equalsIgnoreCase(key)
                || "vsm.ca.bt.user.approval".equalsIgnoreCase(key);
    }

    private static String generateUuid()
    {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    // The steps run in this order: manager flag, realtime launcher, pending scans. The last step
    // is skipped when the current callback holder is disabled.
    private void setEnabled( boolean enabled)
    {
        VirusScanManager vsmMgr = VirusScanManager.getInstance(context);
        if( vsmMgr != null)
            vsmMgr.setEnabled(enabled);

        setRealtimeEnabled(enabled);
        setPendingScanRunning( enabled);
    }

    public void disable() {
        setEnabled(false);
    }

    public void enable() {
        setEnabled(true);
    }

    // Holds the application context taken in the constructor; all store and manager lookups in
    // this class use it.
    private final Context context;

    // Copies the Cave and Cave Bounty values from the store into a new MCSCaveSettings attached to
    // the given settings. Unset strings become "" and unset flags become false; both keys are
    // masked in the log.
    private void addCaveSettings(McsEnv.MCSettings mcsettings, VsmPropertyStore vsmPropertyStore) {
        String TAG = "SDKVSMComponent";

        McLog.INSTANCE.d(TAG, "addCaveProperties called");

        String caveURL = vsmPropertyStore.getString("vsm.ca.ss.ur", "");
        String caveAppKey = vsmPropertyStore.getString("vsm.ca.ss.app.kk", "");
        String caveSharedKey = vsmPropertyStore.getString("vsm.ca.ss.shared.kk", "");
        boolean force = vsmPropertyStore.getBoolean("vsm.ca.force.use", false);
        boolean canUse = vsmPropertyStore.getBoolean("vsm.ca.can.use", false);
        int caveOpt = vsmPropertyStore.getInt("vsm.ca.lupopt", -1);
        StringBuilder has = ComposeUtils.buildFiveStrings("addCaveProperties has Cave prop url:", caveURL, ", key:", maskSecret(caveAppKey), ", sharedKey:");
        ComposeUtils.appendStringsAndBool(has, maskSecret(caveSharedKey), ", force:", force, ", can:");
        String caveMsg = has.append(canUse).append(", opt:").append(caveOpt).toString();
        McLog.INSTANCE.d(TAG, caveMsg);

        // Cave Bounty settings
        String caveBountyURL = vsmPropertyStore.getString("vsm.ca.bt.ss.ur","");
        String caveBountyAppKey = vsmPropertyStore.getString("vsm.ca.bt.ss.app.kk","");
        String caveBountySharedKey = vsmPropertyStore.getString("vsm.ca.bt.ss.shared.kk","");
        boolean caveBountyUserApproval = vsmPropertyStore.getBoolean("vsm.ca.bt.user.approval",false);
        boolean caveBountyCanUse = vsmPropertyStore.getBoolean("vsm.ca.bt.can.use",false);

        StringBuilder caveBountyMsg = ComposeUtils.buildFiveStrings("addCaveProperties has Cave Bounty url:", caveBountyURL, ", Cave Bounty key:", maskSecret(caveBountyAppKey), ", Cave Bounty sharedKey:");
        ComposeUtils.appendStringsAndBool(caveBountyMsg, maskSecret(caveBountySharedKey), ", Cave Bounty user approved:", caveBountyUserApproval, ", Cave Bounty can use:");
        String myCaveBountyMsg = caveBountyMsg.append(caveBountyCanUse).toString();
        McLog.INSTANCE.d(TAG, myCaveBountyMsg);

        McsEnv.MCSCaveSettings mcsCaveSettings = new McsEnv.MCSCaveSettings();
        mcsCaveSettings.caveServerURL = caveURL;
        mcsCaveSettings.caveServerAppKey = caveAppKey;
        mcsCaveSettings.caveServerSharedKey = caveSharedKey;
        // The engine settings take these flags as 1 or 0 rather than as booleans.
        mcsCaveSettings.forceUseCave = force ? 1 : 0;
        mcsCaveSettings.canUseCave = canUse ? 1 : 0;

        // The option, which defaults to -1, is matched against three VSMProperties constants; any
        // value that matches none of them leaves caveOptimization null.
        if (VSMProperties.CAVE_LOOKUP_OPTIMIZATION_NONE == caveOpt) {
            mcsCaveSettings.caveOptimization = McsEnv.CaveOptimization.LOOKUP_OPTIMIZATION_NONE;
        } else if (VSMProperties.CAVE_LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS == caveOpt) {
            mcsCaveSettings.caveOptimization = McsEnv.CaveOptimization.LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS;
        } else if (VSMProperties.CAVE_LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS == caveOpt) {
            mcsCaveSettings.caveOptimization = McsEnv.CaveOptimization.LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS;
        } else {
            mcsCaveSettings.caveOptimization = null;
        }

        mcsCaveSettings.caveBountyURL = caveBountyURL;
        mcsCaveSettings.caveBountyAppKey = caveBountyAppKey;
        mcsCaveSettings.caveBountySharedKey = caveBountySharedKey;
        mcsCaveSettings.caveBountyUserApproved = (caveBountyUserApproval ? 1 : 0);
        mcsCaveSettings.canUseCaveBounty = (caveBountyCanUse ? 1 : 0);

        mcsettings.caveSettings = mcsCaveSettings;
    }

    // The store is read through this.context, while the parameter only supplies the package name
    // used as client_name.
    private void buildMcsSettings(Context context) {
        McsEnv.MCSettings settings = new McsEnv.MCSettings();
        VsmPropertyStore vsmPropertyStore = VsmPropertyStore.getInstance(this.context);
        String url = vsmPropertyStore.getInnerString("com.zenrivio.vsm.cc.ss.ur");
        String key = vsmPropertyStore.getInnerString("com.zenrivio.vsm.cc.ss.kk");
        int mcver = vsmPropertyStore.getInt("vsm.mobile.cloud.version");
        settings.serverURL = url;
        settings.serverKey = key;
        settings.mcVersion = mcver;
        addCaveSettings(settings, vsmPropertyStore);
        settings.locale = Locale.getDefault().toString();
        String affId = vsmPropertyStore.getInnerString("com.zenrivio.vsm.affid");
        // An empty or missing affid is sent as "0" in these settings, while setAffId below skips
        // the separate parameter in that case.
        if (TextUtils.isEmpty(affId)) {
            affId = "0";
        }
        settings.affId = affId;

        settings.sendEnhanceInfo = vsmPropertyStore.getBoolean("cloud.enhance_scan_api", true);
        settings.client_name = packageNameOf(context);
        // The same stored instance id fills both client_uuid and instanceId; it is "" unless
        // ensureInstanceId or a property change stored one first.
        String iid = vsmPropertyStore.getString("mcs.instance_id", "");
        settings.client_uuid = iid;
        settings.instanceId = iid;

        Boolean disableAutoTelemetry = vsmPropertyStore.getBoolean("mcs.disable_autotelemetry", false);
        settings.disableAutoTelemetry = disableAutoTelemetry;
        settings.gaid = vsmPropertyStore.getString("gaid", "");
        settings.originCountry = vsmPropertyStore.getString("origin_country", "");
        // Defaults apply when the keys are unset: gaid opt-out 2, and 168 and 24 for the safe-app
        // and unknown-app TTLs.
        settings.gaidOptOut = vsmPropertyStore.getInt("gaid_opt_out", 2);
        settings.clientVersion = vsmPropertyStore.getString("cloud.client_version", "");
        settings.clientCountryCode = vsmPropertyStore.getString("cloud.client_country_code", "");
        settings.ttlSafeAppHour = vsmPropertyStore.getInt("cloud.ttl_for_safe_app", 168);
        settings.ttlUnknownAppHour = vsmPropertyStore.getInt("cloud.ttl_for_unknown_app", 24);

        // The settings object is complete only at this point, after every field, including the
        // Cave settings, has been filled in.
        McsEnv.setMCSettings(this.context, settings);
        setAffId(vsmPropertyStore);
    }

    private void setPendingScanRunning(boolean running)
    {
        // A disabled holder makes both start and stop do nothing; the default holder is enabled.
        if (!callback.isEnabled())
            return;

        McsPendingScanMgr pendingScanMgr = McsPendingScanMgr.getInstance(this.context);
        if(running)
            pendingScanMgr.start();
        else
            pendingScanMgr.stop();
    }

    // Passing null restores the default enabled holder instead of storing null.
    public void setCallback(CallbackHolder callback) {
        if (callback!=null)
            this.callback=callback;
        else
            this.callback=defaultCallback;
    }

    private void setAffId(VsmPropertyStore vsmPropertyStore) {
        String affId = vsmPropertyStore.getInnerString("com.zenrivio.vsm.affid");
        String TAG = "SDKVSMComponent";
        String affIdMsg = StringHashes.concat("setMcsAffId for Key:", affId);
        McLog.INSTANCE.d(TAG, affIdMsg);

        // An empty affid does not reach McsEnv, so any value set there earlier stays in place.
        if (!TextUtils.isEmpty(affId)) {
            McsEnv.setParam("mcs_affid", affId);
        }
    }

    private void handlePropertyChange(String key)
    {
        String handleMsg = StringHashes.concat("handlePropertyChange for Key:", key);
        String TAG = "SDKVSMComponent";
        McLog.INSTANCE.d(TAG, handleMsg);
        VsmPropertyStore vsmPropertyStore = VsmPropertyStore.getInstance(context);
        // The affid key is also in allowedKeys, so changing it both pushes the parameter here and
        // re-runs initMcs below.
        if("com.zenrivio.vsm.affid".equalsIgnoreCase(key)){
            setAffId(vsmPropertyStore);
        }
        Boolean shouldReInit = isAllowedKey(key);
        if (shouldReInit)
            initMcs();
    }

    @Override
    public void onPropertyChanged(String key, Object value) {
        handlePropertyChange(key);
    }

    private void setRealtimeEnabled(boolean enabled)
    {
        OasLauncher launcher = OasLauncher.getInstance(context);
        if( launcher != null)
        {
            if( enabled)
                launcher.start();
            else
                launcher.stop();
        }
    }

    public VirusScanEngine(Context context, VSMSDKConfig config) {
        super();
        this.m_config = config;
        defaultCallback = new CallbackHolder(true);
        callback = defaultCallback;
        // Only the application context is kept from the given context.
        this.context = context.getApplicationContext();
        this.reporter = new VsmInitializer(this.context);
    }

    private void applyDetSettings() {
        VsmPropertyStore vsmPropertyStore = VsmPropertyStore.getInstance(this.context);
        String server = vsmPropertyStore.getInnerString("mcs.infection_server_url");
        String key = vsmPropertyStore.getInnerString("mcs.infection_server_key");
        // A new settings object is built on every call from the current store values.
        McsEnv.MCDetSettings detSettings = new McsEnv.MCDetSettings();
        detSettings.serverURL = server;
        detSettings.serverKey = key;
        McsEnv.setMCDetSettings(detSettings);
    }

    // Runs at initialize and again on each allowed property change. Each run rebuilds both
    // settings groups before fetching fresh engine parameters for initEnv and updateEnv.
    private void initMcs() {
        String TAG = "SDKVSMComponent";
        String initMsg = "initMcs called";
        McLog.INSTANCE.d(TAG, initMsg);
        Context context = this.context;
        buildMcsSettings(context);
        applyDetSettings();
        Context context1 = this.context;
        McsScanEngine.initEnv(context1, McsEnv.getScanEngineParams(context1));
        McsScanEngine.updateEnv(McsEnv.getScanEngineParams(this.context));
    }

    private void setAutoTelemetry(){
        VsmPropertyStore vsmPropertyStore = VsmPropertyStore.getInstance(this.context);

        // A null config counts as telemetry enabled; the stored flag is overwritten on every
        // initialize, so it follows the current config.
        boolean disableAutoTelemetry =  (this.m_config != null ? this.m_config.disableAutoTelemetry : false);
        vsmPropertyStore.setBoolean("mcs.disable_autotelemetry",
                disableAutoTelemetry);
    }

    // The stored id wins, then the config's id, then a random UUID. Storing happens only when the
    // store was empty, so a later config id does not replace an id already stored.
    private void ensureInstanceId() {
        VsmPropertyStore vsmPropertyStore = VsmPropertyStore.getInstance(this.context);
        String iid = vsmPropertyStore.getString("mcs.instance_id", null);
        if(TextUtils.isEmpty(iid)){
            if(this.m_config != null)
                iid = this.m_config.instanceId;

            if(TextUtils.isEmpty(iid)){
                iid = generateUuid();
                String iidDefaultMsg = "Generated default Initialized IID:";
                McLog.INSTANCE.d("SDKVSMComponent",
                        StringHashes.concat(iidDefaultMsg, iid));
            }
            String iidMsg = "Initialized IID:";
            McLog.INSTANCE.d("SDKVSMComponent",
                    StringHashes.concat(iidMsg, iid));
            vsmPropertyStore.setString("mcs.instance_id", iid);
        }
    }

    private void initUpdate() {
        VirusScanManager vsmMgr = VirusScanManager.getInstance(this.context);
        if( vsmMgr != null) {
            // The holder's callback, which may be null, must be set before initialize so the
            // success notice that follows reaches it.
            this.reporter.setCallback(this.callback.getCallback());
            vsmMgr.initialize(this.reporter);
            this.reporter.notifyInitSuccess();
        }
        // Runs whether or not a manager was found; the returned instance is not kept.
        McsEngineUpdate.getInstance();
    }

    @Override
    public String getName() {
        return "vsm.virus.scan";
    }

    public boolean isProtectionOn() {
        VirusScanManager vsmMgr = VirusScanManager.getInstance(this.context);
        boolean on = false;

        // Reports false when no VirusScanManager instance is available.
        if( vsmMgr != null)
            on = vsmMgr.isEnabled();

        return on;
    }

    @Override
    public void initialize() {

        McLog.INSTANCE.d("SDKVSMComponent",
                "initialization begin");
        // The instance id and telemetry flag are stored first because buildMcsSettings, called
        // from initMcs, reads both; protection is switched on only after the engine is set up.
        ensureInstanceId();
        setAutoTelemetry();
        initUpdate();
        initMcs();
        this.enable();
        McLog.INSTANCE.d("SDKVSMComponent", "initialization completed");
    }

    @Override
    public void onConfigurationChanged() {
        // Do nothing
    }

    @Override
    public void onLowMemory() {
        // Do nothing
    }

    @Override
    public void reset() {
        // Do nothing
    }

    // The enabled flag is fixed at construction, while the callback can be set later; withCallback
    // returns the holder itself so calls can be chained.
    public static class CallbackHolder{
        private SDKVSMInitializerCallBack callback=null;
        private final boolean enabled;

        public SDKVSMInitializerCallBack getCallback() {
            return callback;
        }

        public CallbackHolder withCallback(SDKVSMInitializerCallBack callback) {
            this.callback = callback;
            return this;
        }

        public CallbackHolder(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
