/*
 * Serves as the virus-scan component: it loads its configuration, creates the scan engine, starts
 * scans and updates, and hands out helper managers. The expected order is initializeConfig first.
 * That calls loadConfig2, which loads the SDK config and moves the "ek" preference into
 * VsmPropertyStore. It then calls initialize, which merges two preference nodes into a map,
 * validates it, creates and starts VirusScanEngine, and records version strings. scan turns a
 * ScanSource into a ScanConfigImpl through buildScanConfig and applyScanSource, then submits it to
 * the device scan manager. The managers are created on first request and kept in fields. initError
 * carries a load failure from loadConfig2 to initialize.
 */
package com.zenrivio.vsm.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.mcs.engine.McsScanEngine;
import com.zenrivio.sdk.debug.VSMDebuggerImpl;
import com.zenrivio.sdk.framework.config.ConfigRawAttributesLoader;
import com.zenrivio.sdk.framework.config.SDKCommonConfig;
import com.zenrivio.sdk.framework.core.SdkInitializerCallback;
import com.zenrivio.sdk.manager.InsightManagerImpl;
import com.zenrivio.sdk.manager.QuarantineManagerImpl;
import com.zenrivio.sdk.manager.RealTimeScanManagerImpl;
import com.zenrivio.sdk.manager.ThreatManagerImpl;
import com.zenrivio.sdk.manager.TrustedThreatManagerImpl;
import com.zenrivio.sdk.manager.UpdateManagerImpl;
import com.zenrivio.sdk.manager.VSMAVScanManagerImpl;
import com.zenrivio.sdk.manager.VSMIgnoreFileManagerImpl;
import com.zenrivio.sdk.oas.RealTimeScanAdapter;
import com.zenrivio.sdk.scanrequest.ScanRequestFactory;
import com.zenrivio.sdk.scanwrap.DeviceScanObserverWrapper;
import com.zenrivio.sdk.scanwrap.ScanTaskImpl;
import com.zenrivio.sdk.vsm.RealTimeScan;
import com.zenrivio.sdk.vsm.SDKVSMInitializerCallBack;
import com.zenrivio.sdk.vsm.ScanConfig;
import com.zenrivio.sdk.vsm.ScanObserver;
import com.zenrivio.sdk.vsm.ScanStrategy;
import com.zenrivio.sdk.vsm.ScanTask;
import com.zenrivio.sdk.vsm.UpdateObserver;
import com.zenrivio.sdk.vsm.UpdateProxy;
import com.zenrivio.sdk.vsm.UpdateTask;
import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.sdk.vsm.VSMProperties;
import com.zenrivio.sdk.vsm.builder.VSMSDKConfig;
import com.zenrivio.sdk.vsm.content.ScanApplication;
import com.zenrivio.sdk.vsm.content.ScanApplications;
import com.zenrivio.sdk.vsm.content.ScanCombination;
import com.zenrivio.sdk.vsm.content.ScanInboxMultimediaMessages;
import com.zenrivio.sdk.vsm.content.ScanInboxTextMessages;
import com.zenrivio.sdk.vsm.content.ScanMessageBase;
import com.zenrivio.sdk.vsm.content.ScanMultimediaMessage;
import com.zenrivio.sdk.vsm.content.ScanMultimediaMessages;
import com.zenrivio.sdk.vsm.content.ScanPath;
import com.zenrivio.sdk.vsm.content.ScanPathFileIndex;
import com.zenrivio.sdk.vsm.content.ScanSource;
import com.zenrivio.sdk.vsm.content.ScanTextMessage;
import com.zenrivio.sdk.vsm.content.ScanTextMessages;
import com.zenrivio.sdk.vsm.debug.VSMDebugManager;
import com.zenrivio.sdk.vsm.debug.VSMDebugger;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager;
import com.zenrivio.sdk.vsm.manager.VSMInsightManager;
import com.zenrivio.sdk.vsm.manager.VSMQuarantineManager;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager;
import com.zenrivio.sdk.vsm.receiver.PackageBroadcastReceiver;

import app.scanconfig.ScanConfigImpl;
import app.callback.ScanManager;
import app.callback.VirusScanManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Implements VirusScan Manager implementation.
 */
public class VirusScanImpl2 extends GenericDelegable implements
        Inflater.Parent, VSMManager, VSMDebugManager {
    /**
     * Assigned only in initialize. disable, enable and isEnabled call it directly, so initialize
     * has to have run before any of them.
     */
    private VirusScanEngine engine;

    /**
     * Each manager field starts null and is built the first time its getter is called. After that
     * the same instance is returned.
     */
    private VSMTrustedThreatManager trustedThreatManager;

    private VSMThreatManager threatManager;

    private VSMAVScanManager avScanManager;

    /**
     * onPostInit reads this field directly. If getRealTimeScanManager has not yet been called, the
     * field is still null and no refresh happens.
     */
    private VSMRealTimeScanManager realTimeScanManager;

    private VSMIgnoreFileManager ignoreFileManager;

    private VSMUpdateManager updateManager;

    private VSMQuarantineManager quarantineManager;

    private VSMInsightManager insightManager;

    /**
     * Set by loadConfig2, and may be null. It is handed to the engine and checked by
     * createEngineBuilder for a builder-supplied init callback.
     */
    private VSMSDKConfig config;

    /**
     * Provides the instance of the callback to be used
     */
    private SDKVSMInitializerCallBack initCallback;

    /**
     * loadConfig2 sets this to a message when it fails. initializeConfig passes that message to
     * the failure callback, and initialize throws with it if it is non-empty.
     */
    private String initError = null;

    /**
     * With no source, the config requests SMS, MMS and app scanning with file index 3. With a
     * source, the index starts at 0 and applyScanSource overrides what it needs. The cloud cache
     * flag is copied only when config is non-null; otherwise ScanConfigImpl(true) keeps its own
     * setting.
     */
    private ScanConfigImpl buildScanConfig(ScanSource scanSource, ScanConfig config) {
        ScanConfigImpl cfg = new ScanConfigImpl(true);
        if (config != null) {
            cfg.setCloudCacheEnabled(config.useCloudCache());
        }
        if (scanSource == null) {
            cfg.requestSmsAndMms(true).enableAppScan(true).setFileIndex(3);
        } else {
            cfg.setFileIndex(0);
            applyScanSource(scanSource, cfg);
        }
        return cfg;
    }

    @Override
    public ScanTask scan(ScanSource scanSource, ScanObserver observer) {
        // Passes null for the strategy. The chain ends in the four-argument scan with a null
        // ScanConfig, so the cloud cache flag is never set on this path.
        return scan(scanSource, null, observer);
    }

    @Override
    public UpdateTask update(UpdateObserver observer) {
        McLog.INSTANCE.d("VirusScanImpl", "Update: called");
        // for now proxy will be null, for no proxy item
        return update(observer, null);
    }

    /**
     * Prefers the callback held in config.mSdkInitBuilder and otherwise uses the one saved by
     * initializeConfig. Either can be null, and the holder is given whichever one is chosen.
     */
    private VirusScanEngine.CallbackHolder createEngineBuilder() {
        SDKVSMInitializerCallBack callback = null;
        if (config != null && config.mSdkInitBuilder != null) {
            callback = config.mSdkInitBuilder;
        } else {
            // using old api's, use the callback provided for init
            callback = initCallback;
        }
        final VirusScanEngine.CallbackHolder holder = new VirusScanEngine.CallbackHolder(true);
        holder.withCallback(callback);
        return holder;
    }

    @Override
    public ScanTask scan(ScanSource scanSource, ScanStrategy strategy,
                         ScanObserver observer) {
        return scan(scanSource, strategy, observer, null);
    }

    @Override
    public UpdateTask update(UpdateObserver observer, UpdateProxy proxy) {
        McLog.INSTANCE.d("VirusScanImpl", "Update: called with proxy:" + proxy);
        // The proxy is set before update() starts the task, so the run uses it. The task is
        // already running when it is returned.
        UpdateTaskImpl tk = new UpdateTaskImpl(getContext(), 2, this, observer);
        tk.setProxy(proxy);
        tk.update();
        McLog.INSTANCE.d("VirusScanImpl", "Update: returning task:" + tk);
        return tk;
    }

    /**
     * Validate passed Config parameters.
     *
     * @param cfg
     */
    private void validateConfig(Context context, VSMManager manager, Map cfg) {
        // A false result becomes an IllegalArgumentException. Called from initialize, that
        // exception escapes before the engine is created.
        boolean configIsValid = VsmConfig2.applyConfig(context, manager, cfg);

        if (configIsValid == false) {
            McLog.INSTANCE.d("VirusScanImpl", "VirusScanImpl: Config is not valid");
            throw new IllegalArgumentException("Illegal Config Values");
        }
    }

    @Override
    public ScanTask scan(ScanSource scanSource, ScanStrategy strategy,
                         ScanObserver observer, ScanConfig config) {
        // A missing VirusScanManager or device scan manager yields a null task rather than an
        // exception, so callers must check the result.
        VirusScanManager vmgr = VirusScanManager.getInstance(getContext());
        if (vmgr == null) {
            McLog.INSTANCE.w("VirusScanImpl", "Scan: Virus Mgr is null");
            return null;
        }
        ScanManager  mgr = (ScanManager) vmgr
                .getManager("sdk:DeviceScanMgr");
        if (mgr == null) {
            McLog.INSTANCE.w("VirusScanImpl", "Scan: Device scan Mgr is null");
            return null;
        }
        ScanConfigImpl i = buildScanConfig(scanSource, config);
        McLog.INSTANCE.d("VirusScanImpl", "Scan: Scan Config:" + i);
        // The download-only flag comes from the built config, so the setting of a ScanApplications
        // source reaches the request.
        ScanManager.ScanRequest req = ScanRequestFactory.createScanRequest(getContext(),
                "DeviceScanManual", i, i.isDownloadOnly(),
                strategy, 0L, null);
        // setTask comes after submitScan because the task wraps the handle that submitScan
        // returns.
        DeviceScanObserverWrapper wrapper = new DeviceScanObserverWrapper(
                observer);
        ScanManager.ScanHandle h = mgr.submitScan(req, wrapper);
        ScanTaskImpl tk = new ScanTaskImpl(h);
        wrapper.setTask(tk);
        McLog.INSTANCE.d("VirusScanImpl", "Scan: returning task:" + tk);
        return tk;
    }

    /**
     * Dispatches on the source's runtime type, and a source that matches no branch changes
     * nothing. ScanPathFileIndex is tested before ScanPath, so it takes its own branch even if it
     * is also a ScanPath. Example: a ScanPathFileIndex with index 4 and an empty path ends with
     * index 3 and no directory.
     */
    private void applyScanSource(ScanSource scanSource, ScanConfigImpl cfg) {
        if (scanSource instanceof ScanPathFileIndex) {
            int index = ((ScanPathFileIndex) scanSource).getScanFileIndex();
            String path = null;

            // A product specific index needs a path, else fall back to index 3
            if (4 == index) {
                path = ((ScanPath) scanSource).getPath();
                if (TextUtils.isEmpty(path)) {
                    index = 3;
                    path = null;
                }
            }

            // For any index other than 4, and after the fallback to 3, path is null here, so
            // addDir receives null.
            cfg.setFileIndex(index).addDir(path);
        } else if (scanSource instanceof ScanPath) {
            // A non-empty path gives index 4 with that directory. A null or empty path gives index
            // 3 and no directory.
            String path = ((ScanPath) scanSource).getPath();
            if (TextUtils.isEmpty(path) == false) {
                cfg.setFileIndex(4)
                        .addDir(path);
            } else {
                cfg.setFileIndex(3);
            }
        } else if (scanSource instanceof ScanApplication) {
            // Adds one package name per call. Several ScanApplication sources inside a
            // ScanCombination therefore add their names to the same config.
            cfg.enableAppScan(true).addPkgName(
                    ((ScanApplication) scanSource).getPackageName());
        } else if (scanSource instanceof ScanApplications) {
            cfg.enableAppScan(true).setDownloadOnly(
                    ((ScanApplications) scanSource).isDownloadedOnly());
        } else if (scanSource instanceof ScanMessageBase) {
            // Single-message types are tested before the inbox and collection types. Any other
            // ScanMessageBase falls through to requesting both SMS and MMS.
            if (scanSource instanceof ScanTextMessage) { // single sms
                cfg.setSmsRequest(true);
                ScanConfigImpl.MsgRequest req = cfg.getSmsRequest();
                String msgId = String
                        .valueOf(((ScanTextMessage) scanSource).getMsgId());
                // Reuses an existing non-empty id list, so several single messages collect in one
                // request. Example: ScanTextMessage ids 5 and then 9 give the list ["5", "9"]. A
                // null or empty list is replaced by a new LinkedList.
                List lst = req.getMsgIds();
                if (lst == null || lst.size() == 0) {
                    lst = new LinkedList();
                }
                lst.add(msgId);
                req.setMsgIds(lst);
            } else if (scanSource instanceof ScanInboxTextMessages) {
                cfg.setSmsRequest(true);
                ScanConfigImpl.MsgRequest req = cfg.getSmsRequest();
                // Replaces any ids gathered so far with a new single-entry list holding 1.
                List lst = new LinkedList();
                lst.add(1);
                req.setMsgIds(lst);
            } else if (scanSource instanceof ScanTextMessages) {
                // Only switches the SMS request on and leaves its id list untouched.
                cfg.setSmsRequest(true);
            } else if (scanSource instanceof ScanMultimediaMessage) {
                cfg.setMmsRequest(true);
                ScanConfigImpl.MsgRequest req = cfg.getMmsRequest();
                String msgId = String
                        .valueOf(((ScanMultimediaMessage) scanSource)
                                .getMsgId());
                // Builds the MMS id list the same way as the SMS case above, appending to an
                // existing non-empty list.
                List lst = req.getMsgIds();
                if (lst == null || lst.size() == 0) {
                    lst = new LinkedList();
                }
                lst.add(msgId);
                req.setMsgIds(lst);
            } else if (scanSource instanceof ScanInboxMultimediaMessages) {
                cfg.setMmsRequest(true);
                ScanConfigImpl.MsgRequest req = cfg.getMmsRequest();
                // Replaces any MMS ids gathered so far with a single-entry list holding 1.
                List lst = new LinkedList();
                lst.add(1);
                req.setMsgIds(lst);
            } else if (scanSource instanceof ScanMultimediaMessages) {
                cfg.setMmsRequest(true);
            } else {
                cfg.requestSmsAndMms(true);
            }
        } else if (scanSource instanceof ScanCombination) {
            // Each child is applied to the same cfg in the collection's order, so a later child
            // can override the file index set by an earlier one. Example: ScanPath "/a" followed
            // by ScanPath "" ends with index 3.
            ScanCombination source = (ScanCombination) scanSource;
            java.util.Collection<ScanSource> srcs = source.getSources();
            for (ScanSource src : srcs) {
                applyScanSource(src, cfg);
            }
        }
    }

    /**
     * Create a Map with all keys and values of Preferences node.
     */
    private void copyPreferences(Preferences node, Map configMap) {
        // Only keys() can throw BackingStoreException here. On failure this node contributes no
        // entries and the map keeps what earlier calls put in it. Existing keys are overwritten,
        // and a key that vanishes between keys() and get() is stored as "".
        Preferences childNode = node;
        try {
            String[] keys = childNode.keys();
            for (String key : keys) {
                configMap.put(key, childNode.get(key, ""));
                McLog.INSTANCE.d("VirusScanImpl", "Key:" + key + ", value:"
                        + childNode.get(key, ""));
            }
        } catch (BackingStoreException e) {
            McLog.INSTANCE.e("VirusScanImpl", "Error in createAttributeMap :" + e);
        }
    }

    /**
     * Returns true only when the attribute loader succeeds and a non-empty "ek" value is found. On
     * any failure the message is stored in initError and false is returned.
     */
    public boolean loadConfig2(VSMSDKConfig config) {
        boolean done = true;
        String error = null;
        this.config = config;
        boolean configApplied;

        // apply the config receved from sdk config file
        ConfigRawAttributesLoader attriLoader = (config != null) ?
                new ConfigRawAttributesLoader(config.getCipherUtil()) :
                new ConfigRawAttributesLoader();

        configApplied = attriLoader.loadConfig(getContext(), this.config);
        if (!configApplied) {
            McLog.INSTANCE.e("VirusScanImpl", "Exception : loadVsmSDKConfig: VSM SDK initialization has failed");
            error = "VSM SDK initialization has failed";
            done = false;
        } else {
            // Load Encryption Key
            Preferences node = Preferences.userRoot().node("com.zenrivio.vsm");
            // The entry is removed right after it is read. A second successful-looking call
            // therefore reads "", fails with the encryption key error, and returns false.
            String encKey = node.get("ek", "");
            // once read remove it
            node.remove("ek");
            done = !TextUtils.isEmpty(encKey);
            if (!done) {
                error = "Encryption Key config is not valid";
                McLog.INSTANCE
                        .e("VirusScanImpl", "VirusScanImpl: loadVsmSDKConfig: encryption Key config is not valid");
            } else {
                // This has to happen before the first VsmPropertyStore.getInstance call, because
                // the store reads encryptionKey only when it creates its single instance.
                VsmPropertyStore.encryptionKey = encKey;
                return true;
            }
        }
        initError = error;
        return done;
    }

    public VirusScanImpl2(Context context) {
        super(context);
    }

    /**
     * Refreshes only when the real-time manager already exists and is a RealTimeScanManagerImpl;
     * otherwise it just logs.
     */
    private void onPostInit() {
        VSMRealTimeScanManager mgr = realTimeScanManager;
        McLog.INSTANCE.d("VirusScanImpl", "onPostInit: hasRtsMgr:" + (mgr != null));
        if (mgr instanceof RealTimeScanManagerImpl) {
            ((RealTimeScanManagerImpl) mgr).refreshAndSet();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.zenrivio.android.inflater.Inflater.Parent#addItem(java.lang.Object)
     */
    @Override
    public void addItem(Object obj) {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.zenrivio.android.inflater.Inflater.Parent#onFinishInflate()
     */
    @Override
    public void onFinishInflate() {
    }

    /**
     * Update Unified Version.
     */
    public void updateDatVersion() {
        // Copies three version strings from the McsScanEngine singleton into the property store
        // under fixed keys.
        McLog.INSTANCE.d("VirusScanImpl", "updateDatVersion");
        VsmPropertyStore props = VsmPropertyStore.getInstance(getContext());
        props.setString("com.zenrivio.vsm.unified_version",
                McsScanEngine.getInstance().getDatabaseVersion());
        props.setString("com.zenrivio.vsm.dat_version",
                McsScanEngine.getInstance().getDATVersion());
        props.setString("com.zenrivio.vsm.mcs_version",
                McsScanEngine.getInstance().getEngineVersion());
    }

    @Override
    public void disable() {
        McLog.INSTANCE.w("VirusScanImpl", "disable: disabling the component");
        engine.disable();
    }

    @Override
    public void enable() {
        McLog.INSTANCE.w("VirusScanImpl", "enable: enabling the component");
        engine.enable();
    }

    @Override
    public VSMAVScanManager getAVScanManager() {
        if (avScanManager == null) {
            avScanManager = new VSMAVScanManagerImpl(getContext());
        }
        return avScanManager;
    }

    @Override
    public VSMIgnoreFileManager getIgnoreFileManager() {
        if (ignoreFileManager == null) {
            ignoreFileManager = new VSMIgnoreFileManagerImpl(getContext());
        }
        return ignoreFileManager;
    }

    @Override
    public VSMInsightManager getInsightManager() {
        if (insightManager == null) {
            insightManager = new InsightManagerImpl(getContext());
        }
        return insightManager;
    }

    @Override
    public String getName() {
        // Matches the name under which VsmPropertyStore creates its PropertiesImpl.
        return "vsm.virus.scan";
    }

    @Override
    public VSMProperties getProperties() {
        return VsmPropertyStore.getInstance(getContext());
    }

    @Override
    public VSMQuarantineManager getQuarantineManager() {
        if (quarantineManager == null) {
            quarantineManager = new QuarantineManagerImpl(getContext());
        }
        return quarantineManager;
    }

    @Override
    public RealTimeScan getRealTimeScan() {
        // Goes through getRealTimeScanManager, so calling this creates the real-time manager if it
        // does not exist yet.
        return RealTimeScanAdapter.getInstance(getContext(), getRealTimeScanManager());
    }

    @Override
    public VSMRealTimeScanManager getRealTimeScanManager() {
        if (realTimeScanManager == null) {
            realTimeScanManager = new RealTimeScanManagerImpl(getContext());
        }
        return realTimeScanManager;
    }

    @Override
    public VSMThreatManager getThreatManager() {
        if (threatManager == null) {
            threatManager = new ThreatManagerImpl(getContext());
        }
        return threatManager;
    }

    @Override
    public VSMTrustedThreatManager getTrustedThreatManager() {
        if (trustedThreatManager == null) {
            trustedThreatManager = new TrustedThreatManagerImpl(getContext());
        }
        return trustedThreatManager;
    }

    @Override
    public VSMUpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManagerImpl(getContext());
        }
        return updateManager;
    }

    @Override
    public VSMDebugger getVSMDebugger() {
        // Returns a new debugger on every call; unlike the managers, it is not cached.
        return new VSMDebuggerImpl(getContext());
    }

    @Override
    public void initialize() {
        McLog.INSTANCE.d("VirusScanImpl", "Init vsm");
        // A non-empty initError left by a failed loadConfig2 stops initialization here with an
        // exception.
        if (TextUtils.isEmpty(initError) == false) {
            McLog.INSTANCE.e("VirusScanImpl", "Exception while loading configurations:" + initError);
            throw new IllegalArgumentException(initError);
        }

        VsmPropertyStore props = VsmPropertyStore.getInstance(getContext());
        // "feature" values are copied after "com.zenrivio.vsm" ones and win on duplicate keys.
        HashMap map = new HashMap();
        // read from VSM and Features Preference
        Preferences node = Preferences.userRoot().node("com.zenrivio.vsm");
        // After a successful loadConfig2 the "ek" entry has already been removed, so it does not
        // reach the map.
        copyPreferences(node, map);
        node = Preferences.userRoot().node("feature");
        copyPreferences(node, map);
        // Validate Config
        validateConfig(getContext(), this, map);
        // CREATE Engine
        engine = new VirusScanEngine(getContext(), this.config);
        VirusScanEngine.CallbackHolder holder = createEngineBuilder();
        // The callback is attached before engine.initialize so that initialization can report
        // through it. The engine starts listening for property changes only after it is
        // initialized.
        engine.setCallback(holder);
        engine.initialize();
        props.addPropertyChangeListener(engine);

        // Runs after the engine is initialized, so the versions are read once the engine is set
        // up.
        updateDatVersion();

        onPostInit();
        // The base class initialize runs last, after the engine exists and the real-time refresh
        // has happened.
        super.initialize();
    }

    /**
     * Load Initialize config and init this Api.
     *
     * @param sdkCommonConfig contains VSM config
     */
    @Override
    public void initializeConfig(SDKCommonConfig sdkCommonConfig, SdkInitializerCallback sdkInitializerCallback) {
        // The callback is kept only if it is the VSM subtype. Any other callback still receives
        // the failure notice below but never reaches the engine.
        if(sdkInitializerCallback instanceof SDKVSMInitializerCallBack){
            initCallback = (SDKVSMInitializerCallBack)sdkInitializerCallback;
        }
        // sdkCommonConfig must be a VSMSDKConfig or null, or the cast throws ClassCastException.
        // initialize runs only when loading succeeds.
        if (loadConfig2((VSMSDKConfig) sdkCommonConfig)) {
            initialize();
        } else if (sdkInitializerCallback != null) {
            sdkInitializerCallback.onInitializationFailed(initError);
        }
    }

    @Override
    public boolean isConfigInitialized() {
        return initializationCheck(true);
    }

    @Override
    public boolean isEnabled() {
        return engine.isProtectionOn();
    }

    @Override
    public boolean onHandleEvent(int action, Intent ext) {
        McLog.INSTANCE.d("VirusScanImpl", "onHandleEvent: called with :" + action + ", ext:" + ext);
        // Only action 1 is handled, by forwarding the intent to PackageBroadcastReceiver; every
        // other action returns false.
        if (1 == action) {
            PackageBroadcastReceiver.notifyReceiver(getContext(), ext);
            return true;
        }
        McLog.INSTANCE.d("VirusScanImpl", "onHandleEvent: called with :" + action + " not handled");
        return false;
    }

    @Override
    public boolean sendTelemetry() {
        McsScanEngine engine = McsScanEngine.getInstance();
        // Returns false when there is no McsScanEngine instance.
        return (engine != null) ? engine.sendTelemetry() : false;
    }

    @Override
    public void updateConfig(Bundle props) {
    }

}
