package com.zenrivio.android.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.pm.PackageInfoCompat;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.android.util.ContentUtils;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of storages filled during inflation; unknown names get a preferences-backed storage on
 * demand.
 */
public class StorageManagerImpl extends GenericDelegable implements Inflater.Parent<Object>, StorageManager {

    private static final String TAG = "StorageManagerImpl";
    private static final String PREFERENCES_FILE = "dft_cfg";
    private static final String PROPERTY_STORAGE_VERSION_LONG = "storage_ver_long";
    private static final String PROPERTY_STORAGE_VERSION = "storage_ver";

    private final ConcurrentHashMap<String, Storage> mStorage = new ConcurrentHashMap<>();

    public StorageManagerImpl(@NonNull Context context) {
        super(context);
    }

    private void addStorage(@NonNull Storage storage) {
        checkNonNull(storage);
        // Keys are storage names; a second storage with the same name replaces the first.
        final Storage oldStorage = mStorage.put(storage.getName(), storage);
        if(null==oldStorage) {
            McLog.INSTANCE.d(TAG,"Added storage(" + storage.getName() + " - " + storage +")");
        }else{
            McLog.INSTANCE.w(TAG,"Replaced storage(" + oldStorage.getName() + " - " + oldStorage +") with storage("+storage+")");
        }
    }

    private long getCurrentVersion() {
        long version = 0;
        final PackageManager packageManager = getContext().getPackageManager();
        try {
            PackageInfo info = ContentUtils.getPackageInfo(packageManager,getContext().getPackageName(),0);
            // Stays 0 when the package cannot be found, which then counts as a version change on
            // initialize.
            version = PackageInfoCompat.getLongVersionCode(info);

        } catch (PackageManager.NameNotFoundException ignore) {

        }
        return version;
    }

    @Override
    public void addItem(@NonNull Object item) {
        // Items may only be added before initialization.
        initializationCheck(false);
        if(item instanceof StorageAgent){
            for(Storage storage:((StorageAgent)item).getStorage(getContext())){
                // Null entries from an agent are skipped.
                if(null!= storage) {
                    addStorage(storage);
                }
            }
        }else if(item instanceof Storage){
            addStorage((Storage)item);
        }else {
            McLog.INSTANCE.w(TAG,"addItem() doesn't support " + item);
        }
    }

    @Override
    public void onFinishInflate() {

    }

    @Override
    public @NonNull Collection<Storage> getAll() {
        initializationCheck(true);
        // A live view of the map, not a copy; it reflects later additions.
        return mStorage.values();
    }

    @Override
    public @NonNull String getName() {
        return StorageManager.NAME;
    }

    @Override
    public Storage getStorage(@NonNull String name) {
        initializationCheck(true);
        checkNonNull(name);

        Storage storage = mStorage.get(name);
        // storage was not registered beforehand; add an un-managed one
        if( null == storage ) {
            storage = new PreferencesSettings(getContext(),name);
            // add it to custom storage
            Storage newValue = mStorage.putIfAbsent(name,storage);
            if(null!=newValue){
                // another caller already added one; use that instance
                storage = newValue;
            }else{
                McLog.INSTANCE.w(TAG, "Added un-managed storage(" + name + ")");
            }
        }
        return storage;
    }

    @Override
    public void reset() {
        for(Storage storage:mStorage.values()){
            // Self-managed storages handle their own reset.
            if(!storage.isSelfManaged()) {
                storage.reset();
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initialize() {

        final Context context  = getContext();
        final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE,Context.MODE_PRIVATE);
        long oldVersion = 0L;
        // for backward compatible purpose, take the old version (was integer) to workaround instead of loss the data
        if(prefs.contains(PROPERTY_STORAGE_VERSION)) {
            // The old key held an int; it is read once and removed so later runs use only the long
            // key.
            oldVersion = prefs.getInt(PROPERTY_STORAGE_VERSION, 0);
            prefs.edit().remove(PROPERTY_STORAGE_VERSION).apply();
        }
        // read the long property, falling back to the old integer value
        oldVersion = prefs.getLong(PROPERTY_STORAGE_VERSION_LONG, oldVersion);
        long newVersion = getCurrentVersion();

        // Upgrades run for any change, including a downgrade, e.g. 120 to 110.
        if(oldVersion!=newVersion){
            McLog.INSTANCE.d(TAG,"upgrade from " + oldVersion + " to " + newVersion);
            for(Storage storage:mStorage.values()) {
                try {
                    McLog.INSTANCE.d(TAG,"Upgrading: " + storage.getName());
                    storage.upgrade(oldVersion, newVersion);
                }catch (Throwable e){
                    // ignore any exceptions.
                    McLog.INSTANCE.e(TAG,"failed to upgrade: "+storage.getName());
                }
            }
            // Recorded only after all upgrades ran, so a crash midway repeats the upgrade next
            // start.
            prefs.edit().putLong(PROPERTY_STORAGE_VERSION_LONG,newVersion).apply();
        }
        // Called last so storages are upgraded before the manager is marked initialized.
        super.initialize();
    }
}
