/*
 * Static getters and setters for values kept in Android SharedPreferences. Most values sit in
 * their own preferences file, named with the same PreferenceKeyType string that serves as the key.
 * The encryption flag and the generic long values share the single csp_persistent_pref file. Every
 * write uses commit(), so it runs synchronously on the calling thread. Getters return a default of
 * 0, false, an empty string or null when nothing is stored. The device ID is decrypted and checked
 * on read but stored as given, while the backup CD is Base64-encoded on write and decoded on read.
 */
package com.zenrivio.csp.internal.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zenrivio.csp.internal.base.encryption.EncryptionManager;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.common.PreferenceKeyType;

public class SharedPrefUtils {

    /**
     * Name of the one preferences file shared by the isEncryptionEnabled and getLong/setLong
     * families.
     */
    private static final String KEY_SHARED_PREF = "csp_persistent_pref";

    /**
     * Returns 0 when setLifeCycleEventTriggered has never stored a value.
     */
    public static long getLifeCycleEventTriggered(Context context){
        return context.getSharedPreferences(PreferenceKeyType.KEY_LIFECYCLE_EVENT_UPLOADED.toString(), Context.MODE_PRIVATE)
                .getLong(PreferenceKeyType.KEY_LIFECYCLE_EVENT_UPLOADED.toString(), 0);
    }

    public static void setLifeCycleEventTriggered(Context context,long state){
            context.getSharedPreferences(PreferenceKeyType.KEY_LIFECYCLE_EVENT_UPLOADED.toString(), Context.MODE_PRIVATE)
                    .edit().putLong(PreferenceKeyType.KEY_LIFECYCLE_EVENT_UPLOADED.toString(), state).commit();
    }

    public static boolean isEncryptionEnabled(Context context, boolean state){
        // The state argument is only the default returned when nothing is stored; it is never
        // written.
        return getCspSharedPref(context).getBoolean(PreferenceKeyType.KEY_ENCRYPTION_ENABLED.toString(), state);
    }

    public static void setIsEncryptionEnabled(Context context, boolean state){
         getCspSharedPref(context).edit().putBoolean(PreferenceKeyType.KEY_ENCRYPTION_ENABLED.toString(), state).commit();
    }
    public static boolean isFirstDataCollectionTiggerTask(Context context){

        String str = context.getSharedPreferences(PreferenceKeyType.KEY_FIRST_DATA_COLLECTION_TRIGGER_CALL.toString(), Context.MODE_PRIVATE).getString(PreferenceKeyType.KEY_FIRST_DATA_COLLECTION_TRIGGER_CALL.toString(), "");
        // Reports first-time until any non-empty string is stored, so an empty stored value still
        // counts as first.
        return !StringUtils.isValidString(str);
    }


    public static void setIsFirstDataCollectionTriggerTask(Context context){
        // The key's own name is stored as the value; only its non-emptiness is checked by
        // isFirstDataCollectionTiggerTask.
        context.getSharedPreferences(PreferenceKeyType.KEY_FIRST_DATA_COLLECTION_TRIGGER_CALL.toString(), Context.MODE_PRIVATE).edit().putString(PreferenceKeyType.KEY_FIRST_DATA_COLLECTION_TRIGGER_CALL.toString(), PreferenceKeyType.KEY_FIRST_DATA_COLLECTION_TRIGGER_CALL.toString()).commit();
    }

    public static boolean getBooleanStateForKey(Context context, String sKey){
        // Each arbitrary key gets a preferences file named after itself, unlike getLong, which
        // uses the shared file; the default is false.
        return context.getSharedPreferences(sKey, Context.MODE_PRIVATE).getBoolean(sKey, false);
    }

    public static void setBooleanStateForKey(Context context, String sKey, boolean state){
        context.getSharedPreferences(sKey, Context.MODE_PRIVATE).edit().putBoolean(sKey, state).commit();
    }

    public static String getDeviceID(Context context){

        String cd = context.getSharedPreferences(PreferenceKeyType.KEY_DEVICE_ID.toString(), Context.MODE_PRIVATE).getString(PreferenceKeyType.KEY_DEVICE_ID.toString(), "");
        // An empty value means nothing was stored and is returned without any decryption attempt.
        if(cd.isEmpty())
            return cd;
        try{
            // The stored value is decrypted, then passed through CoreUtils.checkCDIntegrity; an
            // exception from either step is logged and yields an empty string, the same result as
            // no value.
            cd = CoreUtils.checkCDIntegrity(context,EncryptionManager.decrypt(context,cd));
        }catch (Exception exp){
            Tracer.e("SharedPref",exp.getMessage());
            cd = "";
        }
        return cd;
    }

    public static void setDeviceID(Context context, String deviceID){
        // getDeviceID decrypts whatever is stored here, so a value that EncryptionManager.decrypt
        // cannot handle reads back as an empty string.
        context.getSharedPreferences(PreferenceKeyType.KEY_DEVICE_ID.toString(), Context.MODE_PRIVATE).edit().putString(PreferenceKeyType.KEY_DEVICE_ID.toString(), deviceID).commit();
    }

    public static String getHardwareIdGUID(Context context){
        return context.getSharedPreferences(PreferenceKeyType.KEY_HARDWARE_GUID.toString(), Context.MODE_PRIVATE).getString(PreferenceKeyType.KEY_HARDWARE_GUID.toString(), "");
    }

    public static void setHardwareIdGUID(Context context, String guid){
        context.getSharedPreferences(PreferenceKeyType.KEY_HARDWARE_GUID.toString(), Context.MODE_PRIVATE).edit().putString(PreferenceKeyType.KEY_HARDWARE_GUID.toString(), guid).commit();
    }

    public static String getSoftwareIdGUID(Context context){
        return context.getSharedPreferences(PreferenceKeyType.KEY_SOFTWARE_GUID.toString(), Context.MODE_PRIVATE).getString(PreferenceKeyType.KEY_SOFTWARE_GUID.toString(), "");
    }

    public static void setSoftwareIdGUID(Context context, String guid){
        context.getSharedPreferences(PreferenceKeyType.KEY_SOFTWARE_GUID.toString(), Context.MODE_PRIVATE).edit().putString(PreferenceKeyType.KEY_SOFTWARE_GUID.toString(), guid).commit();
    }

    public static long getLong(Context context, String sKey, long defaultValue) {
        return getCspSharedPref(context).getLong(sKey, defaultValue);
    }

    public static void setLong(Context context, String sKey, long value) {
        getCspSharedPref(context).edit().putLong(sKey, value).commit();
    }

    public static boolean isNewVersion(Context context)
    {
        // With no stored SDK version the stored value reads as 0, so any positive version code
        // counts as new; for example, stored 3 with code 4 gives true, and stored 4 gives false.
        return (getSDKVersion(context) < CoreUtils.getVersionCode(context));
    }

    public static void setSDKVersion(Context context, int sdkVersion){
        context.getSharedPreferences(PreferenceKeyType.KEY_SDK_VERSION.toString(), Context.MODE_PRIVATE).edit().putInt(PreferenceKeyType.KEY_SDK_VERSION.toString(), sdkVersion).commit();
    }

    public static int getSDKVersion(Context context)
    {
        return context.getSharedPreferences(PreferenceKeyType.KEY_SDK_VERSION.toString(), Context.MODE_PRIVATE).getInt(PreferenceKeyType.KEY_SDK_VERSION.toString(), 0);
    }

    public static void updateCookieStoreInPreference(Context context, String cookieStoreJsonString){
        context.getSharedPreferences(PreferenceKeyType.KEY_COOKIE_STORE.toString(), Context.MODE_PRIVATE).edit().putString(PreferenceKeyType.KEY_COOKIE_STORE.toString(), cookieStoreJsonString).commit();
    }

    public static String getCookieStoreJson(Context context){
        return context.getSharedPreferences(PreferenceKeyType.KEY_COOKIE_STORE.toString(), Context.MODE_PRIVATE).getString(PreferenceKeyType.KEY_COOKIE_STORE.toString(), "");

    }

    public static void backUpCD(Context context, String backUpCD){
        SharedPreferences pref = context.getSharedPreferences(PreferenceKeyType.KEY_BACKUP_CD.toString(),Context.MODE_PRIVATE);
        // getBytes uses the platform default charset, and Base64.DEFAULT inserts line breaks,
        // which Base64.decode in getBackUpCd tolerates.
        String cd_base64Encoded = Base64.encodeToString(backUpCD.getBytes(),Base64.DEFAULT);
        pref.edit().putString(PreferenceKeyType.KEY_BACKUP_CD.toString(), cd_base64Encoded).commit();

    }

    public static String getBackUpCd(Context context){
        String backUpCD = context.getSharedPreferences(PreferenceKeyType.KEY_BACKUP_CD.toString(), Context.MODE_PRIVATE).getString(PreferenceKeyType.KEY_BACKUP_CD.toString(), null);
        // Both a missing value and an empty one give null here, unlike most getters in this class,
        // which return an empty string.
        if(backUpCD == null || backUpCD.isEmpty()) return null;
        return new String(Base64.decode(backUpCD,Base64.DEFAULT));
    }

    public static void setBaiduID(Context context, String baiduID){
        context.getSharedPreferences(PreferenceKeyType.KEY_BAIDU_ID.toString(), Context.MODE_PRIVATE).edit().putString(PreferenceKeyType.KEY_BAIDU_ID.toString(), baiduID).commit();
    }

    public static String getBaiduID(Context context){
        // Stored verbatim; returns an empty string when unset.
        return context.getSharedPreferences(PreferenceKeyType.KEY_BAIDU_ID.toString(), Context.MODE_PRIVATE).getString(PreferenceKeyType.KEY_BAIDU_ID.toString(), "");
    }

    private static SharedPreferences getCspSharedPref(Context context) {
        return context.getSharedPreferences(KEY_SHARED_PREF, Context.MODE_PRIVATE);
    }
}
