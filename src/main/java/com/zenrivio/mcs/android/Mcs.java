/*
 * Adapts McsBase to Android by answering keyed property requests with device, build, locale,
 * telephony and network values, and by scheduling bounty uploads when the object closes. The
 * constructor copies selected parameters and string or integer properties into private fields, and
 * both setProperty overrides refresh those copies before handing the same data to the base class.
 * generateProperty passes each value back through McsSetPropCB with the caller's handle, and sends
 * unknown keys and unreadable build fields to the base implementation. The telephony values share
 * one chain: getOperator reads an operator string, getMCC and getMNC split it, and getCountryCode
 * maps the MCC through two static tables. On close, if the base reports bounties,
 * registerBountyWorker builds a property set from the saved fields and requests a one-time
 * BountyWorker job before the base close runs.
 */
package com.zenrivio.mcs.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zenrivio.mcs.McsBase;
import com.zenrivio.mcs.McsException;
import com.zenrivio.mcs.McsParameter;
import com.zenrivio.mcs.McsProperty;
import com.zenrivio.mcs.scanner.CaveScanner;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Mcs is the Android implementation derived from McsBase, which supplies device, network and bounty upload properties
 */
public class Mcs extends McsBase
{
    /**
     * Application context taken from the constructor's context, or null when none was given. In
     * that case getOperator and the network checks reach their catch blocks and return "" or
     * false.
     */
    private Context                        mContext                                 = null;
    /**
     * Taken from the context passed to the constructor, not from the application context, and used
     * only by GetPackageInfo. When it is null, every lookup there fails and ends in the runtime
     * McsException.
     */
    private PackageManager                 mPackageManager                          = null;
    private ContentResolver                mContentResolver                         = null;
    /**
     * Copied from string property "4" and used as the identifier in both auth tokens until
     * property "403" arrives. generateProperty answers key "4" from getSN, not from this field.
     */
    private String                         mSerialNumber                            = "0000";
    /**
     * App key and shared key (from string properties "501" and "502") for the token returned under
     * key "503".
     */
    private String                         mCaveAppkey                              = "0000";
    private String                         mCaveSharedkey                           = "0000";
    /**
     * Set from parameter ID 1 and forwarded to the worker as MCS_PARAM_DATABASE.
     */
    private String                         mDatabasePath                            = "";
    /**
     * Bounty server URL and keys from string properties "8500" to "8502". The keys also feed the
     * token returned under key "8503".
     */
    private String                         mBountyUrl                               = "";
    private String                         mBountyAppKey                            = "0000";
    private String                         mBountySharedKey                         = "0000";
    /**
     * Set from property "403". The flag then stays true for the object's life, and both token
     * cases switch from the serial number to this value.
     */
    private String                         mCloudClientUuid                         = "0000";
    private boolean                        mIsCloudClientUuidSet                    = false;
    /**
     * With the default true, registerBountyWorker never requests work unless parameter 34 sets
     * this to false.
     */
    private boolean                        mIsBountyDisableAutoUpload               = true;
    /**
     * Worker constraints taken from parameters 37 and 38 and passed unchanged to
     * WorkManagerUtils.ReqOneTimeWork.
     */
    private boolean                        mIsBountyConditionRequiresBatteryNotLow  = true;
    private boolean                        mIsBountyConditionRequiresCharging       = false;
    /**
     * Set from parameter 33. While it is true, registerBountyWorker skips the request even when
     * every other condition holds.
     */
    private boolean                        mIsBountyWork                            = false;
    /**
     * Set from parameter 42 and sent to the worker as 1L when true or 0L when false.
     */
    private boolean                        mIsBountyEnableLogAutoUpload             = false;

    /**
     * Network-type, back-off policy and back-off delay settings, taken from parameters 36, 39 and
     * 40. The defaults are the UNMETERED and EXPONENTIAL values of McsParameter and a 10000 ms
     * delay.
     */
    private int                            mBountyConditionRequiredNetworkType      = McsParameter.REQUIRED_NETWORK_TYPE.UNMETERED.getValue();
    private int                            mBountyRetryBackoffPolicy                = McsParameter.RETRY_BACKOFF_POLICY.EXPONENTIAL.getValue();
    private int                            mBountyRetryBackoffTimeInMillisecond     = 10000;
    /**
     * Timeouts from integer properties "2001" to "2003". They start at 0 and are only read when
     * forwarding them to the worker.
     */
    private long                           mNetworkTimeoutConnect                   = 0;
    private long                           mNetworkTimeoutReceive                   = 0;
    private long                           mNetworkTimeoutSend                      = 0;
    /**
     * Set from integer properties "8504" and "8505". The worker is requested only when both equal
     * exactly 1, so the default 0, or any other value, blocks it.
     */
    private long                           mBountyCanUse                            = 0;
    private long                           mBountyApprovalUpload                    = 0;

    /**
     * Each key constant equals its own name, so a caller asks for "BLD_MODEL" and gets
     * Build.MODEL, read by name through Utils.
     */
    private static final String            ENV_BLD_BOARD                            = "BLD_BOARD";
    private static final String            ENV_BLD_BOOTLOADER                       = "BLD_BOOTLOADER";
    private static final String            ENV_BLD_BRAND                            = "BLD_BRAND";
    private static final String            ENV_BLD_CPU_ABI                          = "BLD_CPU_ABI";
    private static final String            ENV_BLD_CPU_ABI2                         = "BLD_CPU_ABI2";
    private static final String            ENV_BLD_DEVICE                           = "BLD_DEVICE";
    private static final String            ENV_BLD_DISPLAY                          = "BLD_DISPLAY";
    private static final String            ENV_BLD_FINGERPRINT                      = "BLD_FINGERPRINT";
    private static final String            ENV_BLD_HARDWARE                         = "BLD_HARDWARE";
    private static final String            ENV_BLD_HOST                             = "BLD_HOST";
    private static final String            ENV_BLD_ID                               = "BLD_ID";
    private static final String            ENV_BLD_MANUFACTURER                     = "BLD_MANUFACTURER";
    private static final String            ENV_BLD_MODEL                            = "BLD_MODEL";
    private static final String            ENV_BLD_PRODUCT                          = "BLD_PRODUCT";
    private static final String            ENV_BLD_RADIO_VERSION                    = "BLD_RADIO_VERSION";
    private static final String            ENV_BLD_SERIAL                           = "BLD_SERIAL";
    private static final String            ENV_BLD_TAGS                             = "BLD_TAGS";
    private static final String            ENV_BLD_TIME                             = "BLD_TIME";
    private static final String            ENV_BLD_TYPE                             = "BLD_TYPE";
    private static final String            ENV_BLD_USER                             = "BLD_USER";
    private static final String            ENV_BLD_VER_CODENAME                     = "BLD_VER_CODENAME";
    private static final String            ENV_BLD_VER_INCREMENTAL                  = "BLD_VER_INCREMENTAL";
    private static final String            ENV_BLD_VER_RELEASE                      = "BLD_VER_RELEASE";
    private static final String            ENV_BLD_VER_SDK_INT                      = "BLD_VER_SDK_INT";

    /**
     * Static table keyed by three-character MCC strings and read only by getCountryCode, which
     * returns the mapped value or "65" for a missing key. The anonymous HashMap subclass runs
     * these puts once in its instance initializer when the class loads. Several keys share a
     * value: "310" through "316" all give "1", and "404" and "405" both give "91".
     */
    private static HashMap<String, String> mMmcToCCMap                              = new HashMap<String, String>()
                                                                                   {
                                                                                       {
                                                                                           put("289", "995");
                                                                                           put("412", "93");
                                                                                           put("276", "355");
                                                                                           put("603", "213");
                                                                                           put("544", "1684");
                                                                                           put("213", "376");
                                                                                           put("631", "244");
                                                                                           put("365", "1264");
                                                                                           put("344", "1268");
                                                                                           put("722", "54");
                                                                                           put("283", "374");
                                                                                           put("363", "297");
                                                                                           put("505", "61");
                                                                                           put("232", "43");
                                                                                           put("400", "994");
                                                                                           put("364", "1242");
                                                                                           put("426", "973");
                                                                                           put("470", "880");
                                                                                           put("342", "1246");
                                                                                           put("257", "375");
                                                                                           put("206", "32");
                                                                                           put("702", "501");
                                                                                           put("616", "229");
                                                                                           put("350", "1441");
                                                                                           put("402", "975");
                                                                                           put("736", "591");
                                                                                           put("218", "387");
                                                                                           put("652", "267");
                                                                                           put("724", "55");
                                                                                           put("348", "1284");
                                                                                           put("528", "673");
                                                                                           put("284", "359");
                                                                                           put("613", "226");
                                                                                           put("642", "257");
                                                                                           put("456", "855");
                                                                                           put("624", "237");
                                                                                           put("302", "1");
                                                                                           put("625", "238");
                                                                                           put("346", "1345");
                                                                                           put("623", "236");
                                                                                           put("622", "235");
                                                                                           put("730", "56");
                                                                                           put("460", "86");
                                                                                           put("732", "57");
                                                                                           put("654", "269");
                                                                                           put("629", "242");
                                                                                           put("548", "682");
                                                                                           put("712", "506");
                                                                                           put("612", "225");
                                                                                           put("219", "385");
                                                                                           put("368", "53");
                                                                                           put("280", "357");
                                                                                           put("230", "420");
                                                                                           put("630", "243");
                                                                                           put("238", "45");
                                                                                           put("638", "253");
                                                                                           put("366", "1767");
                                                                                           put("370", "1809");
                                                                                           put("514", "670");
                                                                                           put("740", "593");
                                                                                           put("602", "20");
                                                                                           put("706", "503");
                                                                                           put("627", "240");
                                                                                           put("657", "291");
                                                                                           put("248", "372");
                                                                                           put("636", "251");
                                                                                           put("288", "298");
                                                                                           put("542", "679");
                                                                                           put("244", "358");
                                                                                           put("208", "33");
                                                                                           put("742", "594");
                                                                                           put("547", "689");
                                                                                           put("628", "241");
                                                                                           put("607", "220");
                                                                                           put("282", "995");
                                                                                           put("262", "49");
                                                                                           put("620", "233");
                                                                                           put("266", "350");
                                                                                           put("202", "30");
                                                                                           put("290", "299");
                                                                                           put("352", "1473");
                                                                                           put("340", "590");
                                                                                           put("535", "1671");
                                                                                           put("704", "502");
                                                                                           put("611", "594");
                                                                                           put("632", "245");
                                                                                           put("738", "592");
                                                                                           put("372", "509");
                                                                                           put("708", "504");
                                                                                           put("454", "852");
                                                                                           put("216", "36");
                                                                                           put("274", "354");
                                                                                           put("404", "91");
                                                                                           put("405", "91");
                                                                                           put("510", "62");
                                                                                           put("432", "98");
                                                                                           put("418", "964");
                                                                                           put("272", "353");
                                                                                           put("425", "972");
                                                                                           put("222", "39");
                                                                                           put("338", "1876");
                                                                                           put("441", "81");
                                                                                           put("440", "81");
                                                                                           put("416", "962");
                                                                                           put("401", "7");
                                                                                           put("639", "254");
                                                                                           put("545", "686");
                                                                                           put("467", "850");
                                                                                           put("450", "82");
                                                                                           put("419", "965");
                                                                                           put("437", "996");
                                                                                           put("457", "856");
                                                                                           put("247", "371");
                                                                                           put("415", "961");
                                                                                           put("651", "266");
                                                                                           put("618", "231");
                                                                                           put("606", "218");
                                                                                           put("295", "423");
                                                                                           put("246", "370");
                                                                                           put("270", "352");
                                                                                           put("455", "853");
                                                                                           put("294", "389");
                                                                                           put("646", "261");
                                                                                           put("650", "265");
                                                                                           put("502", "60");
                                                                                           put("472", "960");
                                                                                           put("610", "223");
                                                                                           put("278", "356");
                                                                                           put("551", "692");
                                                                                           put("534", "1670");
                                                                                           put("609", "222");
                                                                                           put("617", "230");
                                                                                           put("334", "52");
                                                                                           put("550", "691");
                                                                                           put("259", "373");
                                                                                           put("212", "377");
                                                                                           put("428", "976");
                                                                                           put("297", "382");
                                                                                           put("354", "1664");
                                                                                           put("604", "212");
                                                                                           put("643", "258");
                                                                                           put("414", "95");
                                                                                           put("649", "264");
                                                                                           put("536", "674");
                                                                                           put("429", "977");
                                                                                           put("204", "31");
                                                                                           put("362", "599");
                                                                                           put("546", "687");
                                                                                           put("530", "64");
                                                                                           put("710", "505");
                                                                                           put("614", "227");
                                                                                           put("621", "234");
                                                                                           put("242", "47");
                                                                                           put("422", "968");
                                                                                           put("410", "92");
                                                                                           put("552", "680");
                                                                                           put("423", "970");
                                                                                           put("714", "507");
                                                                                           put("537", "675");
                                                                                           put("744", "595");
                                                                                           put("716", "51");
                                                                                           put("515", "63");
                                                                                           put("260", "48");
                                                                                           put("268", "351");
                                                                                           put("330", "1787");
                                                                                           put("427", "974");
                                                                                           put("647", "262");
                                                                                           put("226", "40");
                                                                                           put("250", "7");
                                                                                           put("635", "250");
                                                                                           put("356", "1869");
                                                                                           put("358", "1758");
                                                                                           put("308", "508");
                                                                                           put("360", "1784");
                                                                                           put("549", "685");
                                                                                           put("292", "378");
                                                                                           put("626", "239");
                                                                                           put("420", "966");
                                                                                           put("608", "221");
                                                                                           put("220", "381");
                                                                                           put("633", "248");
                                                                                           put("619", "232");
                                                                                           put("525", "65");
                                                                                           put("231", "421");
                                                                                           put("293", "386");
                                                                                           put("540", "677");
                                                                                           put("637", "252");
                                                                                           put("655", "27");
                                                                                           put("214", "34");
                                                                                           put("413", "94");
                                                                                           put("634", "249");
                                                                                           put("746", "597");
                                                                                           put("653", "268");
                                                                                           put("240", "46");
                                                                                           put("228", "41");
                                                                                           put("417", "963");
                                                                                           put("466", "886");
                                                                                           put("436", "992");
                                                                                           put("640", "255");
                                                                                           put("520", "66");
                                                                                           put("615", "228");
                                                                                           put("539", "676");
                                                                                           put("374", "1868");
                                                                                           put("605", "216");
                                                                                           put("286", "90");
                                                                                           put("438", "993");
                                                                                           put("376", "1649");
                                                                                           put("641", "256");
                                                                                           put("255", "380");
                                                                                           put("424", "971");
                                                                                           put("430", "971");
                                                                                           put("431", "971");
                                                                                           // "235" and "234" are separate keys with the same
                                                                                           // value, so either MCC resolves to "44".
                                                                                           put("235", "44");
                                                                                           put("234", "44");
                                                                                           put("310", "1");
                                                                                           put("311", "1");
                                                                                           put("312", "1");
                                                                                           put("313", "1");
                                                                                           put("314", "1");
                                                                                           put("315", "1");
                                                                                           put("316", "1");
                                                                                           put("332", "1340");
                                                                                           put("748", "598");
                                                                                           put("434", "998");
                                                                                           put("541", "678");
                                                                                           put("225", "39");
                                                                                           put("734", "58");
                                                                                           put("452", "84");
                                                                                           put("543", "681");
                                                                                           put("421", "967");
                                                                                           put("645", "260");
                                                                                           put("648", "263");
                                                                                       }
                                                                                   };

    /**
     * Maps Locale.toString() forms to MCC strings, for getCountryCode when no usable MCC comes
     * from telephony. Lookups are exact: a default locale of "en_AU" matches neither "en_AU" nor
     * "en", so it falls to "310". A bare language key such as "de" matches only a locale that has
     * no country part.
     */
    private static HashMap<String, String> mLocaleToMCCCodeMap                     = new HashMap<String, String>()
                                                                                   {
                                                                                       {
                                                                                           put("en_CA", "302");
                                                                                           put("fr_CA", "302");
                                                                                           put("zh_CN", "460");
                                                                                           put("zh", "460");
                                                                                           put("en", "310");
                                                                                           put("fr_FR", "208");
                                                                                           put("fr", "208");
                                                                                           put("de", "262");
                                                                                           put("de_DE", "262");
                                                                                           put("it", "222");
                                                                                           put("it_IT", "222");
                                                                                           put("ja_JP", "441");
                                                                                           put("ja", "441");
                                                                                           put("ko_KR", "450");
                                                                                           put("ko", "450");
                                                                                           // "zh_CN" is put three times, and HashMap keeps the
                                                                                           // last put, so the key ends up mapped to "460".
                                                                                           put("zh_CN", "455");
                                                                                           put("zh_CN", "460");
                                                                                           // Repeating an identical key and value pair leaves
                                                                                           // the map unchanged.
                                                                                           put("zh_TW", "466");
                                                                                           put("zh_TW", "466");
                                                                                           put("en_GB", "235");
                                                                                           put("en_US", "310");
                                                                                       }
                                                                                   };

    /**
     * Always returns "0000"; generateProperty answers key "5" with it.
     */
    private String getCN()
    {
        return "0000";
    }

    /**
     * Picks an MCC string, then looks up its mapped value. Example: while roaming, getMCC returns
     * "", so a default locale of "ja_JP" gives "441", which maps to "81".
     */
    private String getCountryCode()
    {
        String operator = getMCC();
        // getMCC returns "" when no operator string of four or more characters is available or the
        // device is roaming. It returns "000" when the SIM is rejected and the network operator
        // also starts with "000". Both cases take the locale path.
        if (operator == null || operator.equals("") || operator.equals("000"))
        {
            Locale l = Locale.getDefault();
            String locale = l.toString();
            String countryCode = mLocaleToMCCCodeMap.get(locale);
            if (countryCode != null)
            {
                // The value found here is itself an MCC and is used as the key on the second
                // lookup.
                operator = countryCode;
            }
            else
            {
                // Default value is 310.
                operator = "310";
            }
        }
        // Example without roaming: operator "310260" gives MCC "310", and the table returns "1".
        String countryCode = mMmcToCCMap.get(operator);
        if (countryCode == null)
        {
            // An MCC not in the table, say "999", yields "65".
            countryCode = "65";
        }
        return countryCode;
    }

    /**
     * Taken from the default locale, not from telephony, so it can disagree with getCountryCode.
     * Example: "en_US" gives "US", and a locale with no country part gives "".
     */
    private String getCountryIso()
    {
        Locale l = Locale.getDefault();
        return l.getCountry();
    }

    /**
     * Returns the first three characters of the operator string, only when the string has at least
     * four characters and the device is not roaming, else "". Example: "310260" gives "310".
     */
    private String getMCC()
    {
        String mcc = "";
        String operator = getOperator();
        if (operator != null && operator.length() > 3)
        {
            // Reached only after the length test, which needs a readable operator and so a
            // non-null context; isDeviceRoaming has no catch of its own.
            if (!isDeviceRoaming())
            {
                mcc = operator.substring(0, 3);
            }

        }
        return mcc;
    }

    /**
     * Returns everything after the first three characters, e.g. "260" from "310260". There is no
     * roaming check, so key "1001" can report an MNC while key "1000" reports an empty MCC.
     */
    private String getMNC()
    {
        String mnc = "";
        String operator = getOperator();
        if (operator != null && operator.length() > 3)
        {
            mnc = operator.substring(3);
        }
        return mnc;
    }

    /**
     * Tries sources in order: the SIM operator, then the CDMA home operator, then the serving
     * network's operator. Each failure is swallowed, so the result is "" or whatever the last step
     * that succeeded produced.
     */
    private String getOperator()
    {
        String operator = "";
        TelephonyManager tm = null;
        try
        {
            tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Kept only if isValidOperator accepts it: four or more characters and a first three
            // other than "000".
            String sim = tm.getSimOperator();
            if (isValidOperator(sim))
            {
                operator = sim;
            }
            else if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
            {
                // Reads the system property "ro.cdma.home.operator.numeric" through reflection on
                // android.os.SystemProperties.get. Any failure leaves operator unchanged, and the
                // value is not validated here but by the check that follows.
                try
                {
                    Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                    Method m = SystemProperties.getMethod("get", new Class[] { String.class });
                    String cdmaOp = (String) m.invoke(null, "ro.cdma.home.operator.numeric");
                    operator = cdmaOp;
                }
                catch (Throwable e)
                {
                    /* unable read operator for CDMA phone */
                }
            }

            // Fall back to the MCC and MNC of the serving network.
            try
            {
                // Covers a rejected SIM on non-CDMA phones and a missing or rejected CDMA value.
                // The network operator is returned without validation.
                if (isValidOperator(operator) == false)
                {
                    operator = tm.getNetworkOperator();
                }
            }
            catch (Throwable e)
            {
                /* Do nothing */
            }

        }
        catch (Throwable e)
        {
            /* unable to get MCC/MNC */
        }
        // With a null context the first getSystemService call throws, and the outer catch leaves
        // this as "".
        return operator;
    }

    /**
     * Counts the per-core entries under /sys/devices/system/cpu/ and returns half that count,
     * rounded up, as a long. It backs key "1005".
     */
    private long getOptimalThreads()
    {
        int cpu_count = 1;
        try
        {
            class CpuFilter implements FileFilter
            {
                /*
                 * (non-Javadoc)
                 * @see java.io.FileFilter#accept(java.io.File)
                 */
                @Override
                public boolean accept(File pathname)
                {
                    // Check if filename is "cpu", followed by one or more
                    // digits
                    if (Pattern.matches("cpu[0-9]+", pathname.getName()))
                    {
                        // Pattern.matches must match the whole name, so "cpu0" and "cpu12" pass
                        // while "cpufreq", "cpuidle" and "online" do not.
                        return true;
                    }
                    return false;
                }
            }
            // Count the number of cores (virtual CPU devices)
            File dir = new File("/sys/devices/system/cpu/");
            // listFiles returns null when the directory is missing or unreadable; the count then
            // stays at 1.
            File[] files = dir.listFiles(new CpuFilter());
            if (files != null)
            {
                cpu_count = files.length;
            }
        }
        catch (Throwable e)
        {
            /* Return one */
        }

        // Integer division rounds up the half: 8 cores give 4, 5 give 3, 1 gives 1. If the
        // directory lists but no name matches, the count is 0 and the result is 0.
        int thread_count = (cpu_count + 1) / 2;

        return (long) thread_count;
    }

    private static String getPhoneIdentifier()
    {
        // Read directly from Build.MODEL, unlike the reflective reads in generateProperty.
        return Build.MODEL;
    }

    private String getSN()
    {
        return "0000";
    }

    private boolean hasTelephonyHardware()
    {
        // True when the model name is "sdk" or "google_sdk" (ignoring case), or when the package
        // manager reports FEATURE_TELEPHONY.
        return getPhoneIdentifier().equalsIgnoreCase("sdk") || getPhoneIdentifier().equalsIgnoreCase("google_sdk") ||
               mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private boolean isDeviceRoaming()
    {
        // There is no null check or catch; a null context or telephony service throws straight to
        // the caller.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.isNetworkRoaming())
        {
            return true;
        }
        return false;
    }

    /**
     * True only when an active network exists, has NET_CAPABILITY_NOT_RESTRICTED, and uses a
     * cellular, Wi-Fi or Ethernet transport. A network with none of those three transports yields
     * false. The result backs key "2000".
     */
    private boolean isNetworkAvailable()
    {
        boolean result = false;
        try
        {
            ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr != null)
            {
                Network     activeNet   = conMgr.getActiveNetwork();
                if (activeNet == null)
                {
                    // No active network, or no capabilities for it, returns false straight away.
                    return result;
                }
                NetworkCapabilities nc = conMgr.getNetworkCapabilities(activeNet);
                if (nc == null)
                {
                    return result;
                }
                // check that the network is not restricted
                if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED))
                {
                    // check network types
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                    {
                        // Any one of the three transports is enough; a restricted network never
                        // reaches this test.
                        result = true;
                    }
                }
            }
        }
        catch (Throwable e)
        {
            // on error, indicate that network is not available
            result = false;
        }
        // Every exception, including one from a null context, is caught above and turned into
        // false.
        return result;
    }

    /**
     * Same checks as isNetworkAvailable but accepts only the Wi-Fi transport, so an unrestricted
     * cellular network gives false. The result backs key "2015".
     */
    private boolean isWiFiNetworkAvailable()
    {
        boolean result = false;
        try
        {
            ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr != null)
            {
                Network     activeNet   = conMgr.getActiveNetwork();
                if (activeNet == null)
                {
                    return result;
                }
                NetworkCapabilities nc = conMgr.getNetworkCapabilities(activeNet);
                if (nc == null)
                {
                    return result;
                }
                if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED))
                {
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    {
                        result = true;
                    }
                }
            }
        }
        catch (Throwable e)
        {
            // on error, indicate that network is not available
            result = false;
        }
        return result;
    }

    /**
     * Accepts a string of four or more characters whose first three are not "000". Examples:
     * "310260" passes, "000010" fails, "310" fails as too short, and null fails.
     */
    private static boolean isValidOperator(String operator)
    {
        boolean rtn = false;
        if (operator != null && operator.length() > 3)
        {
            String mcc = operator.substring(0, 3);
            if (!mcc.equals("") && !mcc.equals("000"))
            {
                rtn = true;
            }
        }
        return rtn;
    }

    /**
     * Requests the upload job only when parameter 34 turned off the auto-upload block and
     * WorkManagerUtils confirms WorkManager is present. Properties "8504" and "8505" must both be
     * 1, and parameter 33 must not be true. Otherwise it returns without doing anything.
     */
    private void registerBountyWorker() throws McsException
    {
        if (mIsBountyDisableAutoUpload == false && WorkManagerUtils.CheckWorkManagerIntegrated(mContext))
        {
            if(mBountyCanUse == 1 && mBountyApprovalUpload == 1 && mIsBountyWork == false)
            {
                // Builds the set passed with the work request from the current field values, so
                // later property changes apply to this request only if made before close.
                McsProperty.Set props = new McsProperty.Set();
                props.set("MCS_PARAM_DATABASE", new McsProperty(mDatabasePath));
                // The boolean is encoded as 1L or 0L, matching how the other integer properties
                // are carried.
                props.set("MCS_PARAM_ENABLE_LOG_OF_AUTO_UPLOAD", new McsProperty(mIsBountyEnableLogAutoUpload==false ? 0L : 1L));
                props.set("MCS_PROP_CLIENT_UUID", new McsProperty(mCloudClientUuid));
                props.set("MCS_PROP_NETWORK_TIMEOUT_CONNECT", new McsProperty(mNetworkTimeoutConnect));
                props.set("MCS_PROP_NETWORK_TIMEOUT_RECEIVE", new McsProperty(mNetworkTimeoutReceive));
                props.set("MCS_PROP_NETWORK_TIMEOUT_SEND", new McsProperty(mNetworkTimeoutSend));
                props.set("MCS_PROP_BOUNTY_SERVER_URL", new McsProperty(mBountyUrl));
                props.set("MCS_PROP_BOUNTY_SERVER_APP_KEY", new McsProperty(mBountyAppKey));
                props.set("MCS_PROP_BOUNTY_SERVER_SHARED_KEY", new McsProperty(mBountySharedKey));
                props.set("MCS_PROP_CAN_USE_CAVE_BOUNTY", new McsProperty(mBountyCanUse));
                props.set("MCS_PROP_APPROVAL_OF_USERS_TO_UPLOAD", new McsProperty(mBountyApprovalUpload));
                // Passes the constraints, back-off policy and delay in the order ReqOneTimeWork
                // takes them, together with the property set built above.
                WorkManagerUtils.ReqOneTimeWork(mContext, BountyWorker.class, mBountyConditionRequiredNetworkType, mIsBountyConditionRequiresBatteryNotLow, mIsBountyConditionRequiresCharging, mBountyRetryBackoffPolicy, mBountyRetryBackoffTimeInMillisecond, props);
            }
        }
    }

    /**
     * Copies selected parameter IDs into fields: 1, 33, 34, 36 to 40 except 35, and 42. Other IDs
     * are ignored, and when an ID repeats, the later entry wins.
     */
    private void saveParameters(McsParameter[] params)
    {
        if (params == null || params.length == 0)
        {
            return;
        }

        for (int i = 0; i < params.length; ++i)
        {
            // Each cast expects the type tied to that ID: a String for 1, an Integer for 36, 39
            // and 40, and a Boolean for the rest. A value of another type throws
            // ClassCastException out of the constructor, as does a null array element with a
            // NullPointerException.
            if (params[i].getID() == 1)
            {
                mDatabasePath = (String) params[i].getValue();
            }
            else if (params[i].getID() == 36)
            {
                mBountyConditionRequiredNetworkType = ((Integer) params[i].getValue()).intValue();
            }
            else if (params[i].getID() == 39)
            {
                mBountyRetryBackoffPolicy = ((Integer) params[i].getValue()).intValue();
            }
            else if (params[i].getID() == 40)
            {
                mBountyRetryBackoffTimeInMillisecond = ((Integer) params[i].getValue()).intValue();
            }
            else if (params[i].getID() == 34)
            {
                mIsBountyDisableAutoUpload = ((Boolean) params[i].getValue()).booleanValue();
            }
            else if (params[i].getID() == 37)
            {
                mIsBountyConditionRequiresBatteryNotLow = ((Boolean) params[i].getValue()).booleanValue();
            }
            else if (params[i].getID() == 38)
            {
                mIsBountyConditionRequiresCharging = ((Boolean) params[i].getValue()).booleanValue();
            }
            else if (params[i].getID() == 33)
            {
                mIsBountyWork = ((Boolean) params[i].getValue()).booleanValue();
            }
            else if (params[i].getID() == 42)
            {
                mIsBountyEnableLogAutoUpload = ((Boolean) params[i].getValue()).booleanValue();
            }
        }
    }

    /**
     * Walks every key in the set and stores recognised keys by property type: type 1 values are
     * read with getString and type 0 values with getInt. Unknown keys, other types and null
     * properties are skipped.
     */
    private void saveProperties(McsProperty.Set set)
    {
        if (set == null || set.getSize() == 0)
        {
            return;
        }
        Iterator<String> keys = set.getIterator();
        while (keys.hasNext())
        {
            String key = keys.next();
            McsProperty prop = set.get(key);
            // type 1: string property
            if (prop != null && prop.getType() == 1)
            {
                switch (key)
                {
                    case "4" :
                        mSerialNumber = prop.getString();
                        break;
                    case "403" :
                        mCloudClientUuid = prop.getString();
                        // Recording that the UUID arrived switches token generation to it, even if
                        // the stored string is empty.
                        mIsCloudClientUuidSet = true;
                        break;
                    case "501" :
                        mCaveAppkey = prop.getString();
                        break;
                    case "502" :
                        mCaveSharedkey = prop.getString();
                        break;
                    case "8500" :
                        mBountyUrl = prop.getString();
                        break;
                    case "8501" :
                        mBountyAppKey = prop.getString();
                        break;
                    case "8502" :
                        mBountySharedKey = prop.getString();
                    default :
                        break;
                }
            }
            // type 0: integer property
            else if(prop != null && prop.getType() == 0)
            {
                switch (key)
                {
                    case "2001" :
                        // Integer values are widened into long fields, so keys "2001" to "2003"
                        // keep their range.
                        mNetworkTimeoutConnect = prop.getInt();
                        break;
                    case "2002" :
                        mNetworkTimeoutReceive = prop.getInt();
                        break;
                    case "2003" :
                        mNetworkTimeoutSend = prop.getInt();
                        break;
                    case "8504" :
                        // Compared later against exactly 1 in registerBountyWorker.
                        mBountyCanUse = prop.getInt();
                        break;
                    case "8505" :
                        mBountyApprovalUpload = prop.getInt();
                        break;
                    default :
                        break;
                }
            }
        }
    }

    /**
     * Updates the local copies first, so generateProperty and close see the new values, then
     * forwards the same set to the base class.
     */
    @Override
    public void setProperty(McsProperty.Set set)
    {
        saveProperties(set);
        super.setProperty(set);
    }

    @Override
    public void setProperty(String key, McsProperty prop)
    {
        // Wraps the single pair in a one-entry set so it goes through the same parsing as bulk
        // updates.
        saveProperties(new McsProperty.Set(key, prop));
        super.setProperty(key, prop);
    }

    public Mcs(Context context, McsParameter[] params, McsProperty.Set set) throws McsException
    {
        // The base constructor must run first, so the local fields are filled only after it
        // returns.
        super(params, set);
        if (context != null)
        {
            // Keeps the application context rather than the caller's context. The package manager
            // and content resolver are taken from the caller's context as given.
            mContext = context.getApplicationContext();
            mPackageManager = context.getPackageManager();
            mContentResolver = context.getContentResolver();
        }
        // Properties and parameters write to separate fields, so the order of these two calls does
        // not change the result.
        saveProperties(set);
        saveParameters(params);
    }

    //
    // Returns the PackageInfo of the given package, with signatures where available
    //
    public PackageInfo GetPackageInfo(String name) throws McsException
    {
        // Asks for the package with GET_SIGNATURES first and falls back to flags 0 on other
        // failures. An unknown package name becomes McsException code 6, and any other failure
        // becomes code 2001000.
        PackageInfo info = null;
        /* Get the signatures for this package */
        try
        {
            info = mPackageManager.getPackageInfo(name, PackageManager.GET_SIGNATURES);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A NameNotFoundException on the first call is reported at once without retrying.
            throw new McsException(0, 6, "Invalid Android package name is given");
        }
        catch (Throwable e)
        {
            try
            {
                // Any other throwable on the first call, including a NullPointerException from a
                // null package manager, leads to one retry without flags.
                info = mPackageManager.getPackageInfo(name, 0);
            }
            catch (PackageManager.NameNotFoundException e1)
            {
                throw new McsException(0, 6, "Invalid Android package name is given");
            }
            catch (Throwable e1)
            {
                throw new McsException(0, 2001000, "Runtime Exception is thrown");
            }
        }
        // A null result from either call gets one more plain lookup; if that lookup throws, it
        // becomes the runtime McsException.
        if (info == null)
        {
            try
            {
                info = mPackageManager.getPackageInfo(name, 0);
            }
            catch (Throwable e)
            {
                throw new McsException(0, 2001000, "Runtime Exception is thrown");
            }
        }
        return info;
    }

    /**
     * Synchronized so a bounty check and the base close do not interleave with another close on
     * the same object.
     */
    @Override
    public synchronized void close()
    {
        /* Schedule the bounty upload if there are bounties */
        try
        {
            // getNumBounty comes from the base class; the job is requested only when it reports at
            // least one bounty.
            if(getNumBounty() > 0)
            {
                registerBountyWorker();
            }
        }
        catch (McsException e)
        {
        }

        /* Perform a close operation */
        super.close();
    }

    /**
     * Returns the result of McsSetPropCB for keys handled here, or the base class result for any
     * key not matched. Matched build keys whose value reads as null also go to the base class.
     */
    @Override
    public int generateProperty(String key, long handle)
    {
        switch (key)
        {
            // STRING
            case "PLATFORM_TYPE" :
                // PLATFORM_TYPE is always answered with the fixed string "android".
                return McsSetPropCB(handle, key, new McsProperty("android"));
            case "4" :
                // Answered from getSN, which returns "0000", not from the serial stored from
                // property "4".
                return McsSetPropCB(handle, key, new McsProperty(getSN()));
            case "5" :
                return McsSetPropCB(handle, key, new McsProperty(getCN()));
            case "6" :
                return McsSetPropCB(handle, key, new McsProperty("VSM"));
            case "503" :
                // The token is computed from the stored Cave app key and shared key plus the cloud
                // client UUID when "403" has been set, else the serial number from "4".
                return McsSetPropCB(handle, key, new McsProperty(CaveScanner.getAuthToken(mCaveAppkey, mCaveSharedkey, !mIsCloudClientUuidSet ? mSerialNumber : mCloudClientUuid)));
            case "1000" :
                // Empty while roaming or when no operator string is readable, as getMCC returns ""
                // then.
                return McsSetPropCB(handle, key, new McsProperty(getMCC()));
            case "1001" :
                return McsSetPropCB(handle, key, new McsProperty(getMNC()));
            case "1002" :
                // Always answered with an empty string.
                return McsSetPropCB(handle, key, new McsProperty(""));
            case "1003" :
                // The full Locale.toString() form of the default locale, e.g. "en_US".
                return McsSetPropCB(handle, key, new McsProperty(Locale.getDefault().toString()));
            case "1004" :
                // The value getCountryCode maps from the MCC, with its locale and "65" fallbacks.
                return McsSetPropCB(handle, key, new McsProperty(getCountryCode()));
            case "1005" :
                // Half the core count, rounded up, as computed by getOptimalThreads.
                return McsSetPropCB(handle, key, new McsProperty(getOptimalThreads()));
            case "1007" :
                return McsSetPropCB(handle, key, new McsProperty(getCountryIso()));
            case ENV_BLD_BOARD :
            {
                // Utils reads the Build field by name. When it yields null, the break leads to the
                // base class call at the end of the method instead of sending a value.
                String value = Utils.getStringField(Build.class, "BOARD");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_BOARD, new McsProperty(value));
                break;
            }
            case ENV_BLD_BOOTLOADER :
            {
                String value = Utils.getStringField(Build.class, "BOOTLOADER");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_BOOTLOADER, new McsProperty(value));
                break;
            }
            case ENV_BLD_BRAND :
            {
                String value = Utils.getStringField(Build.class, "BRAND");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_BRAND, new McsProperty(value));
                break;
            }
            case ENV_BLD_CPU_ABI :
            {
                String value = Utils.getStringField(Build.class, "CPU_ABI");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_CPU_ABI, new McsProperty(value));
                break;
            }
            case ENV_BLD_CPU_ABI2 :
            {
                String value = Utils.getStringField(Build.class, "CPU_ABI2");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_CPU_ABI2, new McsProperty(value));
                break;
            }
            case ENV_BLD_DEVICE :
            {
                String value = Utils.getStringField(Build.class, "DEVICE");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_DEVICE, new McsProperty(value));
                break;
            }
            case ENV_BLD_DISPLAY :
            {
                String value = Utils.getStringField(Build.class, "DISPLAY");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_DISPLAY, new McsProperty(value));
                break;
            }
            case ENV_BLD_FINGERPRINT :
            {
                String value = Utils.getStringField(Build.class, "FINGERPRINT");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_FINGERPRINT, new McsProperty(value));
                break;
            }
            case ENV_BLD_HARDWARE :
            {
                String value = Utils.getStringField(Build.class, "HARDWARE");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_HARDWARE, new McsProperty(value));
                break;
            }
            case ENV_BLD_HOST :
            {
                String value = Utils.getStringField(Build.class, "HOST");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_HOST, new McsProperty(value));
                break;
            }
            case ENV_BLD_ID :
            {
                String value = Utils.getStringField(Build.class, "ID");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_ID, new McsProperty(value));
                break;
            }
            case ENV_BLD_MANUFACTURER :
            {
                String value = Utils.getStringField(Build.class, "MANUFACTURER");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_MANUFACTURER, new McsProperty(value));
                break;
            }
            case ENV_BLD_MODEL :
            {
                String value = Utils.getStringField(Build.class, "MODEL");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_MODEL, new McsProperty(value));
                break;
            }
            case ENV_BLD_PRODUCT :
            {
                String value = Utils.getStringField(Build.class, "PRODUCT");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_PRODUCT, new McsProperty(value));
                break;
            }
            case ENV_BLD_RADIO_VERSION :
            {
                // Radio version is fetched through a method call, because Build exposes it as
                // getRadioVersion rather than as a field.
                String value = Utils.callStringMethod(Build.class, "getRadioVersion");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_RADIO_VERSION, new McsProperty(value));
                break;
            }
            case ENV_BLD_SERIAL :
            {
                String value = Utils.getStringField(Build.class, "SERIAL");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_SERIAL, new McsProperty(value));
                break;
            }
            case ENV_BLD_TAGS :
            {
                String value = Utils.getStringField(Build.class, "TAGS");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_TAGS, new McsProperty(value));
                break;
            }
            case ENV_BLD_TIME :
            {
                // TIME is read as a boxed Long so that null can signal an unreadable field, and it
                // is unboxed before it is sent.
                Long value = Utils.getLongField(Build.class, "TIME");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_TIME, new McsProperty(value.longValue()));
                break;
            }
            case ENV_BLD_TYPE :
            {
                String value = Utils.getStringField(Build.class, "TYPE");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_TYPE, new McsProperty(value));
                break;
            }
            case ENV_BLD_USER :
            {
                String value = Utils.getStringField(Build.class, "USER");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_USER, new McsProperty(value));
                break;
            }
            case ENV_BLD_VER_CODENAME :
            {
                // The VERSION fields are read from the nested Build.VERSION class, not Build.
                String value = Utils.getStringField(Build.VERSION.class, "CODENAME");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_VER_CODENAME, new McsProperty(value));
                break;
            }
            case ENV_BLD_VER_INCREMENTAL :
            {
                String value = Utils.getStringField(Build.VERSION.class, "INCREMENTAL");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_VER_INCREMENTAL, new McsProperty(value));
                break;
            }
            case ENV_BLD_VER_RELEASE :
            {
                String value = Utils.getStringField(Build.VERSION.class, "RELEASE");
                if (value != null)
                    return McsSetPropCB(handle, ENV_BLD_VER_RELEASE, new McsProperty(value));
                break;
            }
            case ENV_BLD_VER_SDK_INT :
                // Read directly without reflection or a null check, so this key is always answered
                // here.
                return McsSetPropCB(handle, ENV_BLD_VER_SDK_INT, new McsProperty(Build.VERSION.SDK_INT));

            // INT
            case "2000" :
            {
                // The boolean is sent as 1L or 0L.
                boolean isAvailable = isNetworkAvailable();
                return McsSetPropCB(handle, key, new McsProperty(isAvailable ? 1L : 0L));
            }
            // IS_WIFI
            case "2015" : 
            {
                boolean isAvailable = isWiFiNetworkAvailable();
                return McsSetPropCB(handle, key, new McsProperty(isAvailable ? 1L : 0L));
            }
            // Same token recipe as key "503", but built from the bounty app key and shared key.
            case "8503" : 
            {
                return McsSetPropCB(handle, key, new McsProperty(CaveScanner.getAuthToken(mBountyAppKey, mBountySharedKey, !mIsCloudClientUuidSet ? mSerialNumber : mCloudClientUuid)));
            }
            default :
                // Unmatched keys go straight to the base class.
                return super.generateProperty(key, handle);
        }
        // Reached only by a build-field case whose value read as null.
        return super.generateProperty(key, handle);
    }

    public Context getContext()
    {
        // The application context, or null if the constructor received no context.
        return mContext;
    }

    public PackageManager getPackageManager()
    {
        // Taken from the constructor's original context; null when no context was given.
        return mPackageManager;
    }

    public ContentResolver getmContentResolver()
    {
        // Taken from the constructor's original context; null when no context was given.
        return mContentResolver;
    }
}
