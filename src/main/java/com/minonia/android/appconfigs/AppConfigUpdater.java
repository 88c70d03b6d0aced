package com.minonia.android.appconfigs;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.minonia.android.appconfigs.utils.AppConfigUtils;
import com.minonia.android.appconfigs.utils.GsonUtils;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.inject.Inject;

public class AppConfigUpdater {

    private static final String LOG_TAG = AppConfigUpdater.class.getSimpleName();

    /**
     * Combined with the extension below this gives "appconfig.json", used both as the asset name
     * and as the cached file name.
     */
    protected static final String APP_CONFIG_JSON_FILE_NAME = "appconfig";
    protected static final String APP_CONFIG_JSON_FILE_EXTENSION = ".json";
    protected final Context context;
    protected final Log log;
    protected final GsonUtils gsonUtils;
    protected final AppConfigUtils appConfigUtils;

    @Inject
    public AppConfigUpdater(Context context, Log log, GsonUtils gsonUtils, AppConfigUtils appConfigUtils) {
        this.context = context;
        this.log = log;
        this.gsonUtils = gsonUtils;
        this.appConfigUtils = appConfigUtils;
    }

    public String getAppConfigJsonFile() {
        return getAppConfigJsonFileName() + getAppConfigJsonFileExtension();
    }

    /**
     * Gets the extension name of the app config json file
     */
    public String getAppConfigJsonFileExtension() {
        return APP_CONFIG_JSON_FILE_EXTENSION;
    }

    /**
     * Gets the file name of the app config json file
     */
    public String getAppConfigJsonFileName() {
        return APP_CONFIG_JSON_FILE_NAME;
    }

    /**
     * Reads the app config json file from the file location
     * @param assetFile    - Asset folder app config json file , passing null will read the file from the given resource file
     * @param resourceFile - Resource file, used when assetFile is null
     * @param clazz        - Target object type
     * @param <T>          - Target object type
     * @return the parsed object, or null if reading failed
     */
    @WorkerThread
    public <T> T readAppConfigs(String assetFile, File resourceFile, Class<T> clazz) {
        // Exactly one source is opened: the asset when its name is non-null, otherwise the
        // resource file.
        InputStream inputStream = null;
        try {
            if(assetFile!=null) {
                inputStream = context.getAssets().open(assetFile);
            }else {
                inputStream = appConfigUtils.getFileInputStream(resourceFile);
            }

            InputStreamReader inputStreamReader = appConfigUtils.getInputStreamReader(inputStream);
            if(appConfigUtils.isDevOptionsEnabled()) {
                log.d(LOG_TAG, "loadAppConfigFile(%s): Success", assetFile!=null ? assetFile : resourceFile);
            }
            // Any failure in opening or parsing is logged and swallowed, so callers must treat
            // null as a failed read.
            return gsonUtils.fromJson(inputStreamReader, clazz);
        }catch (Exception exception) {
            log.e(LOG_TAG, "LoadAppConfigFileException");
        }finally {
            // Runs on both success and failure; the stream may still be null if opening threw.
            IOUtils.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * Read the default app config json file from asset folder location
     * @param clazz
     * @param <T>
     */
    @WorkerThread
    public <T> T readAppConfigs(Class<T> clazz) {
        return readAssetAppConfigs(getAppConfigJsonFile(),clazz);
    }

    /**
     * Read the app config json file from the given asset folder location
     * @param assetAppConfigJsonFile
     * @param clazz
     * @param <T>
     */
    @WorkerThread
    public <T> T readAssetAppConfigs(String assetAppConfigJsonFile,Class<T> clazz) {
        return readAppConfigs(assetAppConfigJsonFile,null,clazz);
    }

    /**
     * Read the app config json file from the default app config cache directory.
     * @param clazz
     * @param <T>
     */
    @WorkerThread
    public <T> T readCachedAppConfigs(Class<T> clazz) {
        return readAppConfigs(null,appConfigUtils.getCachedAppConfigFile(getAppConfigJsonFile()),clazz);
    }

    /**
     * Deletes and recreates the cached app config json file, returning it
     */
    public File resetCachedAppConfigJsonFile() throws IOException{
        File file = appConfigUtils.getCachedAppConfigFile(getAppConfigJsonFile());
        if(file.exists() ) {
            // The return value of delete() is ignored; if deletion fails, createNewFile() below
            // returns false and the existing file is reused.
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    /**
     * Write/Save json fields in the json file and save the file in the default app config cache directory
     * @param appConfigs
     */
    @WorkerThread
    public synchronized void writeAppConfigs(Object appConfigs) {
        OutputStream outputStream = null;
        try {
            // The file is emptied before writing, so a failed write leaves an empty cache file,
            // which readCachedAppConfigs then treats as no cached config.
            File file = resetCachedAppConfigJsonFile();
            outputStream = appConfigUtils.getFileOutputStream(file);
            // getBytes() uses the platform default charset when encoding the JSON.
            outputStream.write(gsonUtils.toJson(appConfigs).getBytes());
            outputStream.flush();
            log.d(LOG_TAG, "updateAppConfigFile(): Success");
        }catch (Exception exception) {
            log.e(LOG_TAG, "UpdateAppConfigFileException");
        }finally {
            IOUtils.closeQuietly(outputStream);
        }
    }

}
