/*
 * Holds one typed property value and builds nested key/value records from such values. Each
 * constructor stores its argument in one field and records the matching TYPE_* code in mType.
 * Callers must check getType() before choosing a getter, because every getter returns its own
 * field whatever the type. A getter for a field that was not set gives 0 for getInt() and null for
 * the others. The nested Set class maps String keys to further McsProperty values, so lists and
 * sets can nest to any depth.
 */
package com.zenrivio.mcs;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class McsProperty {

    /**
     * Property keys are strings, matching the String keys of Set. Most are decimal numbers grouped
     * by range: 0–8 identity and threading, 1000s device information, 2000s networking, 5000s file
     * data, 6000s application data, 10000s Android package data.
     */
    public static final String AFFID = "3";
    public static final String APPLICATIONID = "0";
    public static final String PRODUCTVERSION = "1";
    public static final String PARTNERNAME = "2";
    public static final String SERIALNUMBER = "4";
    public static final String CUSTOMERNUMBER = "5";
    public static final String DEFAULT_APPID = "6";
    public static final String THREADS_LOCALSCANNERS = "7";
    public static final String THREADS_REMOTESCANNERS = "8";

    public static final String DEVINFO_MCC = "1000";
    public static final String DEVINFO_MNC = "1001";
    public static final String DEVINFO_IMSI = "1002";
    public static final String DEVINFO_LOCALE = "1003";
    public static final String DEVINFO_COUNTRY_CODE = "1004";
    public static final String DEVINFO_OPTIMAL_THREADS = "1005";
    public static final String DEVINFO_COUNTRY_ISO = "1007"; /* ISO 3166-1 */

    /**
     * An Integer set specifying the preferred order of tasks that McsTasks may run
     */
    public static final String RECOMMENDED_TASKS = "7000";


    public static final String NETWORK_AVAILABLE = "2000";
    public static final String NETWORK_TIMEOUT_CONNECT = "2001";
    public static final String NETWORK_TIMEOUT_RECEIVE = "2002";
    public static final String NETWORK_TIMEOUT_SEND = "2003";
    public static final String NETWORK_HTTP_PROXY_ADDR = "2004";
    public static final String NETWORK_HTTP_PROXY_PORT = "2005";
    public static final String NETWORK_HTTP_PROXY_AUTHTYPE = "2006";
    public static final String NETWORK_HTTP_PROXY_USERNAME = "2007";
    public static final String NETWORK_HTTP_PROXY_PASSWORD = "2008";

    public static final String NETWORK_SOCKS_PROXY_ADDR = "2009";
    public static final String NETWORK_SOCKS_PROXY_PORT = "2010";
    public static final String NETWORK_SOCKS_PROXY_AUTHTYPE = "2011";
    public static final String NETWORK_SOCKS_PROXY_USERNAME = "2012";
    public static final String NETWORK_SOCKS_PROXY_PASSWORD = "2013";

    /**
     * Set flag to true if the client wants to resolve the host name by itself
     * Otherwise set the flag to false and socks will resolve the host name
     */
    public static final String NETWORK_SOCKS_PROXY_RESOLVE_HOST_BY_CLIENT = "2014";
    /**
     * Wi-Fi network status
     */
    public static final String NETWORK_WIFI_AVAILABLE = "2015";

    public static final String FILE_SIZE = "5000";
    public static final String FILE_PATH = "5001";
    public static final String HASH_SHA256 = "5012";
    public static final String APP_TYPE = "6000";
    public static final String APP_IDENTIFIER = "6001";
    public static final String APP_VERSION_CODE = "6002";

    // Android Application Environment
    public static final String ANDROID_SIGNATURES = "10000";
    public static final String ANDROID_VERSION_NAME = "10001";
    public static final String ANDROID_APK_TYPE = "10002";
    public static final String ANDROID_DEXHASHES = "10003";
    public static final String ANDROID_DEVELOPERID = "10004";
    public static final String ANDROID_INSTALLER_PACKAGE = "10005";
    public static final String ANDROID_APPLICATIONINFO_FLAGS = "10006";
    public static final String ANDROID_DISABLE_PREDEFINED_TRUSTED_INSTALLERS = "10007";
    public static final String ANDROID_APP_LABEL = "10008";
    public static final String ANDROID_GP_FROSTING_STATUS = "10009";

    // Android Application path based exploits
    public static final String ANDROID_EXPLOIT_JANUS_DEVICE = "10100";
    public static final String ANDROID_EXPLOIT_JANUS_APK = "10101";

    /**
     * Unlike the other keys, this one is a word rather than a number.
     */
    public static final String ANALYZER_ANALYSIS = "analysis";
    
    /**
     * getType() returns one of these codes, and each code names the single getter whose field
     * holds the value.
     */
    public static final int TYPE_INT = 0;
    public static final int TYPE_STRING = 1;
    public static final int TYPE_BINARY = 2;
    public static final int TYPE_LIST = 3;
    public static final int TYPE_SET = 4;

    /**
     * Three distinct cache mode codes; no method in this class reads them.
     */
    public static final int CACHEDEFAULT = 0;
    public static final int CACHEONLY = 1;
    public static final int NOCACHE = 2;

    /**
     * Set only by the constructors and never changed later, so the type of a property is fixed
     * once it is built.
     */
    private int mType;
    private long mLong;
    private String mString;
    private ByteBuffer mBinary;
    private List<McsProperty> mList;
    private Set mSet;

    public McsProperty(long longVal) {
        mLong = longVal;
        mType = TYPE_INT;
    }

    public McsProperty(String stringVal) {
        mString = stringVal;
        mType = TYPE_STRING;
    }

    public McsProperty(ByteBuffer binaryVal) {
        mBinary = binaryVal;
        mType = TYPE_BINARY;
    }

    public McsProperty(List<McsProperty> listVal) {
        mList = listVal;
        mType = TYPE_LIST;
    }

    public McsProperty(Set setVal) {
        mSet = setVal;
        mType = TYPE_SET;
    }

    public int getType() {
        return mType;
    }

    /**
     * Returns a long even though the type code is named TYPE_INT. If the property holds any other
     * type, the field keeps its default and this returns 0.
     */
    public long getInt() {
        return mLong;
    }

    public String getString() {
        return mString;
    }

    public ByteBuffer getBinary() {
        return mBinary;
    }

    public List<McsProperty> getList() {
        return mList;
    }

    public Set getSet() {
        return mSet;
    }

    /**
     * A map from String keys to properties, backed by a HashMap. Iteration order is therefore
     * unspecified, and a later put on the same key replaces the earlier value.
     */
    public static class Set {
        private HashMap<String, McsProperty> mData;

        public Set() {
            mData = new HashMap<String, McsProperty>();
        }

        public Set(Set other) {
            // HashMap's copy constructor copies the entries but not the McsProperty values
            // themselves, so both sets share the same value objects.
            mData = new HashMap<String, McsProperty>(other.mData);
        }

        public Set(final String key, final McsProperty prop) {
            // An anonymous HashMap subclass whose instance initializer adds the one entry. Unlike
            // set(String, McsProperty), this path stores prop even when it is null.
            mData = new HashMap<String, McsProperty>() {
                {
                    put(key, prop);
                }
            };
        }

        public void set(String key, McsProperty prop) {
            // Passing null deletes the key. For example, set("2004", null) removes any proxy
            // address that was stored, so get() will then return null for that key.
            if (prop == null) {
                mData.remove(key);
            } else {
                mData.put(key, prop);
            }
        }

        public void set(Set other) {
            // Merges in every entry of other. Keys present in both sets take other's value.
            mData.putAll(other.mData);
        }

        public McsProperty get(String key) {
            return mData.get(key);
        }

        /**
         * Iterates over keys only, so use get() to reach each value. HashMap iterators are
         * fail-fast: calling set() while iterating can throw ConcurrentModificationException.
         */
        public Iterator getIterator() {
            return mData.keySet().iterator();
        }

        public int getSize() {
            return mData.size();
        }
    }

    public enum AppType {
        APK(0x00);

        private final int mValue;

        AppType(int value) {
            this.mValue = value;
        }

        /**
         * Returns the fixed numeric code given to the constant.
         */
        public final int getValue() {
            return mValue;
        }
    }

    public enum AndroidApkType {
        SYSTEM(1),
        DOWNLOAD(2);

        private final int mValue;

        AndroidApkType(int value) {
            this.mValue = value;
        }

        public final int getValue() {
            return mValue;
        }
    }

}
