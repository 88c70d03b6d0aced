/*
 * Collects environment settings for a native scan engine and turns them into McsParameter arrays
 * and McsProperty.Set maps keyed by numeric string ids. The settings cover file paths, app
 * version, instance and telephony data, cloud server, detection server and proxy settings. Paths
 * are computed lazily once with double-checked locking, and the database path empties its
 * directory on first use unless a "fsdb" marker file is present. getScanEngineProp builds the full
 * set through addUpdateEnv, addMCEnv, addMCDetEnv and, when a proxy is stored, addMcProxy. Each
 * setter replaces stored settings under the class lock, rebuilds only the affected properties and
 * passes that partial set to every registered listener.
 */
package com.zenrivio.mcs.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenrivio.android.attributes.AttributesManagerDelegate;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.mcs.McsParameter;
import com.zenrivio.mcs.McsProperty;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Class to hold enviroment related properties
 */
public class McsEnv {

    /**
     * Attribute key read in addUpdateEnv, and also the sParams key used as its fallback through
     * getStringParam.
     */
    public static final String ATTRIBUTE_MCS_AFFID = "mcs_affid";
    /**
     * Values for MCSettings.gaidOptOut; only YES makes getGAIDOptOut return true, so any other
     * number counts as not opted out.
     */
    public static final int KEY_GAID_OPT_OUT_YES = 1;
    public static final int KEY_GAID_OPT_OUT_NO = 2;
    /**
     * Returned by getIPCtry when no origin country is set.
     */
    public static final String IP_CTRY_UNKNOWN = "unknown";
    public static final int MCS_UPDATE_TIMEOUT_DEFAULT = 60;

    /**
     * Returned unconditionally by getLicenseType, so the lic_type query entry is sent as "0".
     */
    private static final int LICENSE_TYPE_UNREGISTER = 0;

    private static final String MCS_APPLICATIONID = "VSM";
    /**
     * Used when package info is missing, versionName is null, or no valid version can be derived
     * and the version code is not positive.
     */
    private static final String DEFAULT_APP_VER = "1.0.0";

    /**
     * Attribute path passed to AttributesManagerDelegate.getAttributes when reading the affiliate
     * id.
     */
    private static final String ATTRIBUTE_PATH = "com.zenrivio.vsm";
    /**
     * A null default leaves affId empty when the attribute is missing, which sends addUpdateEnv to
     * the sParams fallback.
     */
    private static final String DEFAULT_MCS_AFFID = null;

    /**
     * Keys of the nested query set that addMCEnv stores under "416".
     */
    private static final String MCREQ_PROP_INSTANCEID = "instanceid";
    private static final String MCREQ_PROP_GAID = "gaid";
    private static final String MCREQ_PROP_OPT_OUT = "opt_out";
    private static final String MCREQ_PROP_PRIV_ACK = "priv_ack";
    private static final String MCREQ_PROP_LIC_TYPE = "lic_type";
    private static final String MCREQ_PROP_IP_CTRY = "ip_ctry";
    private static final String MCREQ_PROP_MNC_NAME = "mnc_name";
    /**
     * Constant true, so priv_ack is sent as "true".
     */
    private static final boolean EULA_ACCEPTED = true;

    /**
     * Settings record handed to setMCSettings; addMCEnv copies its set fields into engine
     * properties, and mcVersion 2 moves the server URL and key to alternate ids.
     */
    public static class MCSettings {
        //Mobile Cloud version : default 1
        public int mcVersion = 1;
        public String serverURL;
        public String serverKey;
        public String client_uuid;
        public String instanceId;
        public String gaid;
        public int gaidOptOut = KEY_GAID_OPT_OUT_NO;
        public String originCountry;
        public String locale;
        public String affId;
        public String client_name;
        public boolean sendEnhanceInfo;
        public String clientVersion;
        public String clientCountryCode;
        public boolean disableAutoTelemetry = false;
        /**
         * Both TTL values are sent only when greater than zero.
         */
        public int ttlSafeAppHour = 0;
        public int ttlUnknownAppHour = 0;
        /**
         * When null, addCaveProperties adds nothing.
         */
        public MCSCaveSettings caveSettings;
    }

    /*
     * Data class holding Cave properties <br>
     */
    public static class MCSCaveSettings {
        public String caveServerURL;
        public String caveServerAppKey;
        public String caveServerSharedKey;
        /**
         * -1 marks an int field as unset: addCaveProperties skips it, while any other value,
         * including 0, is sent.
         */
        public int forceUseCave = -1;
        public int canUseCave = -1;
        public CaveOptimization caveOptimization = null;
        public String caveBountyURL;
        public String caveBountyAppKey;
        public String caveBountySharedKey;
        public int caveBountyUserApproved = -1;
        public int canUseCaveBounty = -1;
    }


    /*
     * Class holding detection server parameter settings
     */
    public static class MCDetSettings {
        public String serverURL;
        public String serverKey;
    }

    /**
     * Proxy description; addMcProxy picks its key range from mProxyType.
     */
    public static class McsProxy {
        public String mAddress;
        public int mPort;
        public String mUserName;
        public String mPassword;
        /**
         * Auth type is only read for HTTP proxies; a SOCKS proxy is sent with auth type 0 and no
         * credentials.
         */
        public AUTH_TYPE mAuthType = AUTH_TYPE.HTTP_NONE;
        public PROXY_TYPE mProxyType = PROXY_TYPE.HTTP;

        public enum AUTH_TYPE {
            HTTP_NONE,
            HTTP_BASIC,
            SOCKS_NONE
        }

        public enum PROXY_TYPE {
            HTTP,
            SOCKS
        }
    }

    /**
     * Each constant carries the int the engine expects, which differs from its ordinal: NONE has
     * ordinal 0 but maps to 2.
     */
    public enum CaveOptimization {
        LOOKUP_OPTIMIZATION_NONE(2),
        LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS(0),
        LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS(1);
        private final int mMcsEngineMappedValue;

        CaveOptimization(int mcsEngineMappedValue) {
            mMcsEngineMappedValue = mcsEngineMappedValue;
        }

        /**
         * The corresponding MCS Engine enum value for this CaveOptimization enum value
         */
        public final int getMcsEngineMappedValue() {
            return mMcsEngineMappedValue;
        }
    }

    private static final String TAG = "McsEnv";
    /**
     * Lazily filled caches; volatile lets the unlocked null check in double-checked locking see a
     * fully assigned string.
     */
    private static volatile String sLibPath = null;
    private static volatile String sCachePath = null;
    private static volatile String sDBPath = null;
    /**
     * Starts with defaults so isMobileCloud2 can read mcVersion before any setMCSettings call;
     * setters replace the object as a whole.
     */
    private static volatile MCSettings sMCSettings = new MCSettings();
    private static volatile MCDetSettings sMCDetSettings = new MCDetSettings();
    /**
     * Null until setMcUpdateProxy runs; getScanEngineProp skips proxy properties while it is null.
     */
    private static volatile McsProxy sMcsProxy = null;
    private static final Map<String, Object> sParams = new HashMap<>();

    /**
     * interface to express the change of MC settings
     */
    public interface MCSettingChangeListener {
        /**
         * called when the setting changed
         *
         * @param props the changes property set
         */
        void onMCSettingChanged(McsProperty.Set props);
    }

    /**
     * Registration and the notification loops in the setters all run under the class lock.
     */
    private static final LinkedList<MCSettingChangeListener> sMCSettingChangeListeners = new LinkedList<MCSettingChangeListener>();

    public static synchronized void registerMCSettingChangeListener(MCSettingChangeListener listener) {
        // A listener already present, by equals, is not added again, so it is notified once per
        // change.
        if (!sMCSettingChangeListeners.contains(listener)) {
            sMCSettingChangeListeners.add(listener);
        }
    }

    /**
     * Clears the database directory when the "fsdb" marker is missing
     */
    private static void eraseOldDB() {
        // The marker lives inside the database directory; when it exists the directory is left
        // untouched.
        File marker = new File(sDBPath, "fsdb");
        if (marker.exists())
            return;
        // Only the contents are removed; the mcs directory itself stays.
        File tgt = new File(sDBPath);
        removeDirContents(tgt);
    }

    /**
     * recursively remove contents of a direcotry, preserves the directory itself
     */
    private static void removeDirContents(File dir) {
        // listFiles returns null for a missing path or a non-directory, which makes the call a
        // no-op.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Children are emptied first because File.delete cannot remove a non-empty
                    // directory.
                    removeDirContents(f);
                }
                try {
                    f.delete();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Built once from the first Context, as the app cache directory plus "mcs" with a trailing
     * separator; later contexts are ignored and the directory is not created here.
     */
    public static String getCachePath(Context context) {
        if (sCachePath == null) {
            synchronized (McsEnv.class) {
                if (sCachePath == null) {
                    sCachePath = context.getCacheDir()
                            .getAbsolutePath() + File.separator + "mcs" + File.separator;
                }
            }
        }
        return sCachePath;
    }

    /**
     * Same lazy pattern under the app data directory; the first call also runs eraseOldDB, so the
     * cleanup happens at most once per process.
     */
    public static String getDBPath(Context context) {
        if (sDBPath == null) {
            synchronized (McsEnv.class) {
                if (sDBPath == null) {
                    sDBPath = context.getApplicationInfo()
                            .dataDir + File.separator + "mcs" + File.separator;
                    // Must follow the assignment, since eraseOldDB reads sDBPath rather than a
                    // parameter.
                    eraseOldDB();
                }
            }
        }

        return sDBPath;
    }

    /**
     * Id 1 gets the database path, which triggers the first-use cleanup; id 30 gets
     * disableAutoTelemetry; id 34 gets false.
     */
    public static McsParameter[] getScanEngineParams(Context context) {
        LinkedList<McsParameter> params = new LinkedList<McsParameter>();
        params.add(new McsParameter(1, getDBPath(context)));
        params.add(new McsParameter(30, getTelemetryFlag()));
        params.add(new McsParameter(34, false));
        return params.toArray(new McsParameter[params.size()]);
    }

    /**
     * Gets the library path of MCS engine.
     */

    @SuppressLint("NewApi")
    public static String getLibPath(Context context, String mcsEngine) {
        if (sLibPath == null) {
            synchronized (McsEnv.class) {
                if (sLibPath == null) {
                    String libPath = context.getApplicationInfo().nativeLibraryDir;
                    // nativeLibraryDir is tried first; only when mcsEngine is absent there is
                    // java.library.path searched.
                    if (!new File(libPath, mcsEngine).exists()) {
                        libPath = null;
                        String path = System.getProperty("java.library.path");
                        if (!TextUtils.isEmpty(path)) {
                            // Entries are split on ':' and the first directory holding the file
                            // wins: with "/a:/b" and the file only in /b, the result is "/b/".
                            String[] libraryPaths = path.split(":");
                            for (String p : libraryPaths) {
                                if (new File(p, mcsEngine).exists()) {
                                    libPath = p + File.separator;
                                    break;
                                }
                            }
                        }
                    } else {
                        libPath = libPath + File.separator;
                    }
                    sLibPath = libPath;
                    // When no directory holds the file, "/system/lib/" is used without checking
                    // that it does.
                    if (sLibPath == null) {
                        sLibPath = "/system/lib/";
                    }
                }
                McLog.INSTANCE.d(TAG, "Set lib path to " + sLibPath);
            }
        }
        // The directory is resolved from the first name only; later calls append their own name to
        // that cached directory.
        return sLibPath + mcsEngine;
    }

    /**
     * Returns null for an absent key; a stored non-String value makes the cast throw
     * ClassCastException.
     */
    public static String getStringParam(String param) {
        String ret = null;
        if (sParams.containsKey(param)) {
            ret = (String) sParams.get(param);
        }
        return ret;
    }

    /**
     * Prefers the SIM operator code; an empty or null result falls back to the instance id, which
     * may itself be "".
     */
    private static String getMCCMNC(Context ctx) {
        String mccmnc = getIMSIMCCMNC(ctx);
        if (mccmnc == null || mccmnc.isEmpty()) {
            mccmnc = getInstanceID();
        }
        return mccmnc;
    }


    private static String getIMSIMCCMNC(Context ctx) {
        String mccmnc = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator gives the SIM's MCC and MNC digits; any exception, including a
            // missing service, yields null and the fallback.
            mccmnc = tm.getSimOperator();
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "MCC+MNC from IMSI not retrieved. Exception");
            mccmnc = null;
        }
        return mccmnc;
    }

    /**
     * Tries the SIM operator name, then on CDMA phones a system property, then the network
     * operator name; returns "" if an exception occurs before any name is read.
     */
    public static String getOperatorName(Context ctx) {
        String carrierName = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            carrierName = tm.getSimOperatorName();

            if (TextUtils.isEmpty(carrierName)) {
                if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    try {
                        // SystemProperties is reached by reflection; a failure is logged and the
                        // network-name fallback still runs.
                        Class<?> c = Class.forName("android.os.SystemProperties");
                        Method get = c.getMethod("get", String.class);
                        carrierName = (String) get.invoke(null, "ro.cdma.home.operator.alpha");
                    } catch (Exception e) {
                        McLog.INSTANCE.e(TAG, e, "Exception thrown get operator of CDMA");
                    }
                }
                if (TextUtils.isEmpty(carrierName)) {
                    carrierName = tm.getNetworkOperatorName();
                }
            }
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, e, "Exception thrown getOperator ");
        }
        return carrierName;
    }

    /**
     * Requires more than three characters whose first three are not "000": "310260" passes,
     * "000123" and "310" fail.
     */
    private static boolean isValidOperator(String operator) {
        if ((operator == null) || (operator.length() <= 3) || ("000".equals(operator.substring(0, 3)))) {
            return false;
        }
        return true;
    }

    /**
     * The engine's full property set; each helper writes into the same set, so later helpers
     * override earlier ones on any shared key.
     */
    public static McsProperty.Set getScanEngineProp(Context context) {
        McsProperty.Set props = new McsProperty.Set();
        addUpdateEnv(context, props);
        addMCEnv(context, props);
        addMCDetEnv(props);

        if (sMcsProxy != null) {
            addMcProxy(props, sMcsProxy);
        }

        return props;
    }

    private static void addUpdateEnv(Context context, McsProperty.Set props) {
        // Affiliate id from stored attributes, null when absent.
        String affId = new AttributesManagerDelegate(context).getAttributes(ATTRIBUTE_PATH)
                .getString(ATTRIBUTE_MCS_AFFID, DEFAULT_MCS_AFFID);
        String appVersion = DEFAULT_APP_VER;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String version = packageInfo.versionName;
            // A null versionName keeps "1.0.0" even when a version code exists.
            if (version != null) {
                appVersion = getAppVersion(version, packageInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            McLog.INSTANCE.w(TAG, e, "");
        }
        McLog.INSTANCE.d(TAG, "App version:" + appVersion);
        props.set("0", new McsProperty(MCS_APPLICATIONID));
        props.set("1", new McsProperty(appVersion));
        props.set("4", new McsProperty(getInstanceID()));
        // Key "5" carries the SIM operator code or the instance id fallback.
        props.set("5", new McsProperty(getMCCMNC(context)));
        // Key "3" is set only when the attribute or, failing that, the sParams value is non-empty.
        if (TextUtils.isEmpty(affId))
            affId = getStringParam(ATTRIBUTE_MCS_AFFID);
        if (!TextUtils.isEmpty(affId))
            props.set("3", new McsProperty(affId));
    }

    /**
     * Returns the version name if it is valid, otherwise its digits and dots if those
     * form a valid version, otherwise "1.0." followed by the version code.
     */
    private static String getAppVersion(String version, int vc) {
        // "2.5.1" returns as is; "2.5.1-beta" fails, its digits and dots "2.5.1" pass; "build7"
        // with code 42 strips to "7", which has no dot, so "1.0.42" is returned.
        if (isVersionValid(version))
            return version;
        StringBuilder versionNumber = new StringBuilder();
        for (char ch : version.toCharArray()) {
            if (Character.isDigit(ch) || '.' == ch) {
                versionNumber.append(ch);
            }
        }

        String appVer = versionNumber.toString();
        if (isVersionValid(appVer))
            return appVer;

        if (vc > 0)
            return "1.0." + vc;
        return DEFAULT_APP_VER;
    }

    /**
     * A valid version has only digits and dots, no two dots in a row, and one or two dots.
     */
    private static boolean isVersionValid(String version) {
        char[] vch = version.toCharArray();
        int dots = 0;
        // Starts as a non-dot so a leading dot is counted but not mistaken for a doubled one.
        char pdot = '0';
        for (char ch : vch) {
            boolean digit = Character.isDigit(ch);
            boolean dot = ('.' == ch);
            if (dot) {
                dots++;
                if ('.' == pdot)
                    return false;
            }
            if ((!digit) && (!dot)) {
                return false;
            }
            pdot = ch;
        }

        return dots == 1 || dots == 2;
    }

    /**
     * Returns "" rather than null, so key "4" and the instanceid entry are set even without an
     * instance id.
     */
    private static String getInstanceID() {
        if ((sMCSettings != null) && (!TextUtils.isEmpty(sMCSettings.instanceId)))
            return sMCSettings.instanceId;

        return "";
    }

    private static String getGAID() {
        if ((sMCSettings != null) && (!TextUtils.isEmpty(sMCSettings.gaid)))
            return sMCSettings.gaid;
        return "";
    }

    private static boolean getGAIDOptOut() {
        if (sMCSettings != null)
            return sMCSettings.gaidOptOut == KEY_GAID_OPT_OUT_YES;
        return false;
    }

    private static int getLicenseType() {
        return LICENSE_TYPE_UNREGISTER;
    }

    /**
     * Returns disableAutoTelemetry as is; it becomes engine parameter 30.
     */
    private static boolean getTelemetryFlag() {
        if (sMCSettings != null)
            return sMCSettings.disableAutoTelemetry;
        return false;
    }

    private static String getIPCtry() {
        if ((sMCSettings != null) && (!TextUtils.isEmpty(sMCSettings.originCountry)))
            return sMCSettings.originCountry;
        return IP_CTRY_UNKNOWN;
    }

    /**
     * Most fields come from a local snapshot of sMCSettings, so a concurrent setMCSettings cannot
     * swap the object between these null checks.
     */
    private static void addMCEnv(Context context, McsProperty.Set props) {
        MCSettings settings = sMCSettings;
        if (settings != null) {
            addCaveProperties(props, settings);

            if (settings.serverURL != null) {
                // mcVersion 2 puts the URL and key under "423" and "424"; any other version uses
                // "408" and "409".
                if (isMobileCloud2())
                    props.set("423", new McsProperty(settings.serverURL));
                else
                    props.set("408", new McsProperty(settings.serverURL));
            }

            if (settings.serverKey != null) {
                if (isMobileCloud2())
                    props.set("424", new McsProperty(settings.serverKey));
                else
                    props.set("409", new McsProperty(settings.serverKey));
            }
            if (settings.locale != null)
                props.set("404", new McsProperty(settings.locale));
            if (settings.affId != null)
                props.set("400", new McsProperty(settings.affId));
            if (settings.client_uuid != null) {
                props.set("403", new McsProperty(settings.client_uuid));
            }
            if (settings.client_name != null) {
                props.set("401", new McsProperty(settings.client_name));
            }
            // The boolean is sent as 1L or 0L; "411" is set to 1L unconditionally.
            props.set("410", new McsProperty(settings.sendEnhanceInfo ? 1L : 0L));
            props.set("411", new McsProperty(1L));
            if (!TextUtils.isEmpty(settings.clientVersion))
                props.set("402", new McsProperty(settings.clientVersion));

            if (!TextUtils.isEmpty(settings.clientCountryCode)) {
                props.set("406", new McsProperty(settings.clientCountryCode));
            }

            if (settings.ttlSafeAppHour > 0) {
                props.set("413", new McsProperty(settings.ttlSafeAppHour));
            }
            if (settings.ttlUnknownAppHour > 0) {
                props.set("414", new McsProperty(settings.ttlUnknownAppHour));
            }
        }

        // Every query entry is set, even when empty, because each getter returns a default; they
        // are added even when settings is null.
        McsProperty.Set qryProps = new McsProperty.Set();
        qryProps.set(MCREQ_PROP_INSTANCEID, new McsProperty(getInstanceID()));
        qryProps.set(MCREQ_PROP_GAID, new McsProperty(getGAID()));
        qryProps.set(MCREQ_PROP_OPT_OUT, new McsProperty(getGAIDOptOut() ? "true" : "false"));
        qryProps.set(MCREQ_PROP_PRIV_ACK,
                new McsProperty(EULA_ACCEPTED ? "true" : "false"));
        qryProps.set(MCREQ_PROP_LIC_TYPE, new McsProperty(String.valueOf(getLicenseType())));
        qryProps.set(MCREQ_PROP_IP_CTRY, new McsProperty(getIPCtry()));
        qryProps.set(MCREQ_PROP_MNC_NAME,
                new McsProperty(getOperatorName(context)));

        // The nested set travels as one property value.
        props.set("416", new McsProperty(qryProps));
    }

    private static void addCaveProperties(McsProperty.Set props, MCSettings settings) {
        if (null == settings.caveSettings) {
            return;
        }
        if (null != settings.caveSettings.caveServerURL) {
            props.set("500", new McsProperty(settings.caveSettings.caveServerURL));
        }
        if (null != settings.caveSettings.caveServerAppKey) {
            props.set("501", new McsProperty(settings.caveSettings.caveServerAppKey));
        }
        if (null != settings.caveSettings.caveServerSharedKey) {
            props.set("502", new McsProperty(settings.caveSettings.caveServerSharedKey));
        }
        if (-1 != settings.caveSettings.canUseCave) {
            props.set("511", new McsProperty(settings.caveSettings.canUseCave));
        }
        if (-1 != settings.caveSettings.forceUseCave) {
            props.set("510", new McsProperty(settings.caveSettings.forceUseCave));
        }
        if (null != settings.caveSettings.caveOptimization) {
            // Sends the mapped engine value, not the ordinal.
            props.set("512", new McsProperty(settings.caveSettings.caveOptimization.getMcsEngineMappedValue()));
        }
        if (null != settings.caveSettings.caveBountyURL) {
            props.set("8500", new McsProperty(settings.caveSettings.caveBountyURL));
        }
        if (null != settings.caveSettings.caveBountyAppKey) {
            props.set("8501", new McsProperty(settings.caveSettings.caveBountyAppKey));
        }
        if (null != settings.caveSettings.caveBountySharedKey) {
            props.set("8502", new McsProperty(settings.caveSettings.caveBountySharedKey));
        }
        if (-1 != settings.caveSettings.canUseCaveBounty) {
            props.set("8504", new McsProperty(settings.caveSettings.canUseCaveBounty));
        }
        if (-1 != settings.caveSettings.caveBountyUserApproved) {
            props.set("8505", new McsProperty(settings.caveSettings.caveBountyUserApproved));
        }
    }

    /**
     * Only version 2 counts; any other value, including the default 1, selects the first id set.
     */
    public static boolean isMobileCloud2() {
        return sMCSettings.mcVersion == 2;
    }

    /**
     * Ids depend on the current MCSettings version, so calling setMCDetSettings before
     * setMCSettings sends keys for whichever version is stored at that moment.
     */
    private static void addMCDetEnv(McsProperty.Set props) {
        MCDetSettings settings = sMCDetSettings;
        if (settings != null) {
            // Version 2 uses "452" and "453"; otherwise "450" and "451".
            if (isMobileCloud2()) {
                if (settings.serverURL != null)
                    props.set("452", new McsProperty(settings.serverURL));

                if (settings.serverKey != null)
                    props.set("453", new McsProperty(settings.serverKey));
            } else {
                if (settings.serverURL != null)
                    props.set("450", new McsProperty(settings.serverURL));
                if (settings.serverKey != null)
                    props.set("451", new McsProperty(settings.serverKey));
            }
        }
    }

    /**
     * Overwrites any existing value for the key and notifies no listener.
     */
    public static synchronized void setParam(String key, Object v) {
        sParams.put(key, v);
    }

    /**
     * Listeners receive only what addMCEnv builds: server, cave and query entries, not app version
     * or detection settings.
     */
    public static synchronized void setMCSettings(Context context, MCSettings settings) {
        sMCSettings = settings;
        McsProperty.Set props = new McsProperty.Set();
        addMCEnv(context, props);
        for (MCSettingChangeListener listener : sMCSettingChangeListeners) {
            listener.onMCSettingChanged(props);
        }
    }


    /**
     * Listeners receive only the detection server keys, chosen by the current cloud version.
     */
    public static synchronized void setMCDetSettings(MCDetSettings settings) {
        sMCDetSettings = settings;
        McsProperty.Set props = new McsProperty.Set();
        addMCDetEnv(props);
        for (MCSettingChangeListener listener : sMCSettingChangeListeners) {
            listener.onMCSettingChanged(props);
        }
    }

    /**
     * The proxy is stored before addMcProxy reads its fields, so it must be non-null here.
     */
    public static synchronized void setMcUpdateProxy(McsProxy mcsProxy) {
        sMcsProxy = mcsProxy;
        McsProperty.Set props = new McsProperty.Set();
        addMcProxy(props, mcsProxy);
        for (MCSettingChangeListener listener : sMCSettingChangeListeners) {
            listener.onMCSettingChanged(props);
        }
    }

    /**
     * Creates a new set when props is null and returns the set it filled, so callers can pass null
     * and use the result.
     */
    public static McsProperty.Set addMcProxy(McsProperty.Set props, McsProxy proxy) {
        String mcId;
        String ptId;
        String patId;
        String pnId;
        String ppId;
        int authTypes;
        boolean isSetAuth;
        if (props == null)
            props = new McsProperty.Set();

        // SOCKS proxies use ids "2009" to "2013", auth type 0 and no credentials.
        if (McsProxy.PROXY_TYPE.SOCKS == proxy.mProxyType) {
            mcId = "2009";
            ptId = "2010";
            patId = "2011";
            pnId = "2012";
            ppId = "2013";
            authTypes = 0;
            isSetAuth = false;
        } else {
            mcId = "2004";
            ptId = "2005";
            patId = "2006";
            pnId = "2007";
            ppId = "2008";
            // Only HTTP_BASIC gives auth type 1 and sends credentials; HTTP_NONE or SOCKS_NONE on
            // an HTTP proxy give 0.
            boolean isSetBasicAuth = McsProxy.AUTH_TYPE.HTTP_BASIC == proxy.mAuthType;
            authTypes = isSetBasicAuth ? 1 : 0;
            isSetAuth = isSetBasicAuth;
        }

        // The address is set even when null; port and auth type are also set unconditionally
        // below.
        props.set(mcId, new McsProperty(proxy.mAddress));
        McLog.INSTANCE.d(TAG, "Mcs Param Key:" + mcId + " PROXY.Address: " + proxy.mAddress);
        McLog.INSTANCE.d(TAG, "Mcs ParamKey:" + ptId + " PROXY.Port: " + proxy.mPort);
        McLog.INSTANCE.d(TAG, "Mcs Param Key:" + patId + " PROXY.AuthType: " + authTypes);
        McLog.INSTANCE.d(TAG, "Mcs Param Key:" + pnId + " PROXY.UserName: " + proxy.mUserName);
        // The password is masked in the log output.
        McLog.INSTANCE.d(TAG, "Mcs Param Key:" + ppId + " PROXY.Password: "
                + (TextUtils.isEmpty(proxy.mPassword) ? "" : "****"));
        props.set(ptId, new McsProperty(proxy.mPort));
        props.set(patId, new McsProperty(authTypes));
        // Username and password are each added only when non-empty, so basic auth may be sent with
        // just one of them.
        if (isSetAuth) {
            if (!TextUtils.isEmpty(proxy.mUserName)) {
                props.set(pnId, new McsProperty(proxy.mUserName));
            }
            if (!TextUtils.isEmpty(proxy.mPassword)) {
                props.set(ppId, new McsProperty(proxy.mPassword));
            }
        }
        return props;
    }
}
