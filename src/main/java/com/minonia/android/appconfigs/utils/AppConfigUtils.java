/*
 * Holds the application Context and two build flags that are fixed at injection, and wraps the
 * file and stream construction used for cached configuration files. getCachedAppConfigFile
 * resolves a name under the app's internal files directory, and the stream helpers open such a
 * File for reading or writing.
 */
package com.minonia.android.appconfigs.utils;

import android.content.Context;

import com.minonia.android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;
import javax.inject.Named;

public class AppConfigUtils {

    protected final Context context;
    protected final Log log;
    private final boolean debuggable;

    private final boolean devOptionsEnabled;

    @Inject
    public AppConfigUtils(Context context,
                          Log log,
                          @Named("build-debuggable") boolean debuggable,
                          @Named("developer-options-enabled") boolean devOptionsEnabled) {
        this.context = context;
        this.devOptionsEnabled = devOptionsEnabled;
        this.debuggable = debuggable;
        this.log = log;
    }

    public File getCachedAppConfigFile(String fileName) {
        // The doubled slash does no harm because java.io.File collapses repeated separators, so a
        // files directory of /files and the name cfg.json give /files/cfg.json.
        String cachedFilePath = context.getFilesDir() + "//" + fileName;
        return getFile(cachedFilePath);
    }

    public File getFile(String path) {
        return new File(path);
    }

    /**
     * Each returned stream belongs to the caller, who must close it; opening throws
     * FileNotFoundException when the file cannot be opened.
     */
    public FileInputStream getFileInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public FileOutputStream getFileOutputStream(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }

    /**
     * No charset is given, so the reader decodes with the platform default.
     */
    public InputStreamReader getInputStreamReader(InputStream is) {
        return new InputStreamReader(is);
    }

    public boolean isDebuggable () {
        return debuggable;
    }

    public boolean isDevOptionsEnabled() {
        return devOptionsEnabled;
    }

}
