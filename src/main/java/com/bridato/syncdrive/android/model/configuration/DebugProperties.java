/*
 * Holds an optional set of debug key/value overrides and answers typed lookups against it, falling
 * back to caller-supplied defaults. The constructor seeds an empty Properties set, then starts a
 * LoadDebugPropertiesBackground task for the named debug file. That task's onPostExecute replaces
 * the set with the loaded result, shows a long toast when a result exists, and notifies the single
 * registered listener. Until that callback runs, the getters return their defaults (getValue
 * returns null), so a value read early may differ from one read after the load. The set field is
 * shared between the getters and the callback.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.text.TextUtils;
import android.widget.Toast;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.mockable.java.io.FileFactory;

import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class DebugProperties {

    /**
     * Property names that can be passed as the key argument of the override getters; nothing in
     * this class reads them itself.
     */
    public static final String SNCCONFIG_ADDRESS_OVERRIDE = "sncconfig.url";
    public static final String BACKUP_WORKER_INITIAL_DELAY_IN_MINS = "backup.worker.initial.delay.mins";
    public static final String BACKUP_REPEAT_INTERVAL_MINS = "backup.repeat.interval.mins";
    public static final String BACKUP_DONT_START_IN_MINS = "backup.dont.start.in.mins";
    public static final String UPLOAD_THREAD_COUNT = "upload.thread.count";
    public static final String MIN_CHUNK_SIZE_KB = "min.chunk.size.kb";
    public static final String MAX_CHUNK_SIZE_KB = "max.chunk.size.kb";
    public static final String DISABLE_GZIP = "disable.gzip";
    public static final String BACKUP_USE_SYNC_ADAPTER = "backup.use.sync.adapter";
    public static final String SSL_DEBUG_MAX_AGE = "ssl.debug.max.age";
    public static final String UNSUCCESSFUL_BACKUP_NOTIFICATION_DAYS = "unsuccessful.backup.notification.days";
    public static final String GOVT_ACCOUNT_ENABLED = "govt.account.enabled";
    public static final String MARSHMALLOW_SUPPORT_ENABLED = "marshmallow.support.enabled";
    public static final String TIMELINE_DATE_UNKNOWN = "timelineDateUnknown";
    public static final String FILE_CREATE_BATCH_COUNT = "file.create.batch.count";
    public static final String BACKUP_WORKER_REPEAT_INTERVAL_MINS =
            "backup.worker.repeat.interval.mins";

    public static final int MIN_REPEAT_INTERVAL = 15;
    public static final int MIN_INITIAL_DELAY_INTERVAL = 0;
    public static final String LOG_TAG = DebugProperties.class.getSimpleName();

    private final Log log;

    private final ToastFactory toastFactory;
    /**
     * The load callback replaces this set wholesale and can set it to null when the load yields no
     * result, which is why every getter checks for null first.
     */
    private Properties debugProps;

    /**
     * A present, non-empty value is multiplied by multiplier in int arithmetic, but the default is
     * returned unscaled. Example: a line min.chunk.size.kb=64 with multiplier 1024 returns 65536,
     * while a missing key with default 512 returns 512. A non-numeric value throws
     * NumberFormatException to the caller.
     */
    public int getIntegerOverrideValue(String key, int defaultVal, int multiplier) {
        if (debugProps != null) {
            String intStr = debugProps.getProperty(key);
            if (!TextUtils.isEmpty(intStr)) {
                return (Integer.parseInt(intStr) * multiplier);
            }
        }
        return defaultVal;
    }

    /**
     * Same lookup with no scaling.
     */
    public int getIntegerOverrideValue(String key, int defaultVal) {
        return getIntegerOverrideValue(key, defaultVal, 1);
    }

    /**
     * debugProps is set to an empty set before the load starts, so lookups made during the load
     * see defaults rather than null. Any exception while building or starting the loader is logged
     * and swallowed, which leaves the empty set in place.
     */
    @Inject
    public DebugProperties(Log log, FileFactory fileFactory,
                           FileInputStreamFactory fileInputStreamFactory,
                           @Named("applicationDebugFile") String applicationDebugFile,
                           Storage storage, ToastFactory toastFactory,
                           CoroutineContextProvider contextPool) {
        this.log = log;
        this.toastFactory = toastFactory;
        debugProps = getDebugProps();
        try {
            getLoadDebugPropertiesBackground(fileFactory, fileInputStreamFactory,
                    applicationDebugFile, storage, contextPool).execute();
        } catch (Exception e) {
            log.e(LOG_TAG, "ERROR in init", e);
        }
    }

    /**
     * An empty or missing value yields the default. Anything else goes through
     * Boolean.parseBoolean, so only "true" in any letter case gives true, and a value such as
     * "yes" gives false rather than the default.
     */
    public boolean getBooleanOverrideValue(String key, boolean defaultVal) {
        if (debugProps != null) {
            String strValue = debugProps.getProperty(key);
            if (TextUtils.isEmpty(strValue)) {
                return defaultVal;
            }
            return Boolean.parseBoolean(strValue);
        }
        return defaultVal;
    }

    /**
     * Supplies the initial empty set. It is public and not final, so a subclass can return a
     * prefilled set; the constructor calls it before the load starts.
     */
    public Properties getDebugProps() {
        return new Properties();
    }

    /**
     * Builds the loader as an anonymous subclass whose callback writes into this instance's state;
     * the constructor calls execute on the returned object.
     */
    public LoadDebugPropertiesBackground getLoadDebugPropertiesBackground(
        FileFactory fileFactory, FileInputStreamFactory fileInputStreamFactory,
        String applicationDebugFile, Storage storage, CoroutineContextProvider contextPool) {
        return new LoadDebugPropertiesBackground(fileFactory, fileInputStreamFactory,
                applicationDebugFile, storage, contextPool) {
            @Override
            public void onPostExecute(Properties result) {
                super.onPostExecute(result);
                // The set is replaced even when result is null, after which every getter falls
                // back to its default.
                debugProps = result;
                if (result != null) {
                    // The warning toast appears only when a set was actually returned.
                    toastFactory.create(
                                    "Debug configuration found on device - properties may be "
                                            + "overwritten!!!", Toast.LENGTH_LONG)
                            .show();
                }
                // The listener is told the load finished whether or not a set was found. A
                // listener registered after this point gets no callback for this load.
                if (debugPropertiesLoadListener != null) {
                    debugPropertiesLoadListener.onPropertiesFileLoaded();
                }
            }
        };
    }

    /**
     * Parses the value without scaling; a non-numeric value throws NumberFormatException.
     */
    public long getLongOverrideValue(String key, long defaultVal) {
        if (debugProps != null) {
            String intStr = debugProps.getProperty(key);
            if (!TextUtils.isEmpty(intStr)) {
                return (Long.parseLong(intStr));
            }
        }
        return defaultVal;
    }

    /**
     * Treats an empty string the same as a missing key and returns defValue.
     */
    public String getOverrideValue(String key, String defValue) {
        if (debugProps != null) {
            String value = debugProps.getProperty(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return defValue;
    }

    /**
     * Unlike getOverrideValue, this returns the raw value, so an empty string comes back as-is and
     * a missing key gives null.
     */
    public String getValue(String key) {
        if (debugProps != null) {
            return debugProps.getProperty(key);
        }
        return null;
    }

    public interface DebugPropertiesLoadListener {
        void onPropertiesFileLoaded();
    }

    /**
     * There is only one listener slot, so registering replaces any earlier listener.
     */
    DebugPropertiesLoadListener debugPropertiesLoadListener;

    public void registerListener(DebugPropertiesLoadListener listener) {
        this.debugPropertiesLoadListener = listener;
    }

    /**
     * After this call, later load completions notify no one.
     */
    public void unRegisterListener() {
        debugPropertiesLoadListener = null;
    }
}
