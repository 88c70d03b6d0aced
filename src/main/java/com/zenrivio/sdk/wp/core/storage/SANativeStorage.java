/*
 * Serves SettingsStorage reads from EncryptedSharedPrefs, where every value is held as a string;
 * SaLicense switches to it once the new SDK init flag is set. The typed getters pass the default
 * down as a string, parse whatever comes back, and return the default when the lookup or the parse
 * throws. Only the getters read data. Writes are made through EncryptedSharedPrefs.putString, for
 * example by the SaLicense setters and SAConfigurationModule.
 */
package com.zenrivio.sdk.wp.core.storage;

import android.content.Context;

import com.zenrivio.android.storage.SettingsStorage;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.Set;

public class SANativeStorage implements SettingsStorage {
    private Context mContext;

    public SANativeStorage(Context context) {
        this.mContext = context;
    }


    public Map<String, ?> getAll(){
        return null;
    }
    public String getName(){
        return null;
    }
    public boolean isBackupable(){
        return false;
    }
    public boolean isSelfManaged(){
        return false;
    }


    public boolean contains(String key){
        return false;
    }

    public boolean getBoolean(String key, boolean defaultValue){
        try {
            // Boolean.parseBoolean never throws and gives true only for a case-insensitive "true",
            // so a stored "1" reads as false even when the default is true.
            return Boolean.parseBoolean(EncryptedSharedPrefs.getInstance(mContext).getString(key, String.valueOf(defaultValue)));
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue){
        try {
            return Float.parseFloat(EncryptedSharedPrefs.getInstance(mContext).getString(key, String.valueOf(defaultValue)));
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue){
        try {
            // Example: getInt("ct", 10000) with nothing stored looks up "10000" and parses 10000.
            // A stored "abc" throws NumberFormatException, and the caller gets 10000.
            return Integer.parseInt(EncryptedSharedPrefs.getInstance(mContext).getString(key, String.valueOf(defaultValue)));
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue){
        try {
            return Long.parseLong(EncryptedSharedPrefs.getInstance(mContext).getString(key, String.valueOf(defaultValue)));
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue){
        return EncryptedSharedPrefs.getInstance(mContext).getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValues){
        return null;
    }

    public Transaction transaction(){
        return null;
    }

    public void registerOnStorageChangeListener(OnStorageChangeListener listener){

    }
    public void unregisterOnStorageChangeListener(OnStorageChangeListener listener){

    }
    public void reset(){

    }
    public void backup(ObjectOutputStream out){

    }
    public void restore(ObjectInputStream in, int version){

    }
    public void upgrade(long from, long to){

    }

}
