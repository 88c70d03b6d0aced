/*
 * Background task that looks for a debug properties file named by applicationDebugFile and loads
 * it. doInBackground asks getPropertiesFile for the first existing candidate, then
 * loadDebugProperties reads it; the result is null when no candidate exists. The external storage
 * root is tried only when its state is MEDIA_MOUNTED, then the phone storage root when one is
 * reported, then the application storage root. All queries use READ_ONLY_ACCESS, and the class is
 * abstract, so only a subclass can be created.
 */
package com.bridato.syncdrive.android.model.configuration;

import static android.os.Environment.MEDIA_MOUNTED;
import static com.minonia.mobilecomponents.android.storage.HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.IOUtils;
import com.minonia.mockable.java.io.FileFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public abstract class LoadDebugPropertiesBackground extends BackgroundTask<Properties> {

    private final FileFactory fileFactory;

    private final FileInputStreamFactory fileInputStreamFactory;

    private final String applicationDebugFile;

    private final Storage storage;

    public LoadDebugPropertiesBackground(FileFactory fileFactory, FileInputStreamFactory fileInputStreamFactory,
                                         String applicationDebugFile, Storage storage, CoroutineContextProvider coroutineContextProvider) {
        super(coroutineContextProvider);
        this.fileFactory = fileFactory;
        this.fileInputStreamFactory = fileInputStreamFactory;
        this.applicationDebugFile = applicationDebugFile;
        this.storage = storage;
    }

    @Override
    public Properties doInBackground() {
        Properties properties = null;
        File propertiesFile = getPropertiesFile(fileFactory, applicationDebugFile);
        if (propertiesFile != null) {
            properties = loadDebugProperties(propertiesFile);
        }
        return properties;
    }

    /**
     * Returns the first existing file and stops, so a file under the external root hides copies
     * under the phone or application roots.
     */
    public File getPropertiesFile(FileFactory fileFactory, String applicationDebugFile) {

        File propertiesFile;
        if (MEDIA_MOUNTED.equals(storage.getExternalStorageState(READ_ONLY_ACCESS))) {
            propertiesFile = fileFactory.create(storage.getExternalStorageRoot(READ_ONLY_ACCESS), applicationDebugFile);
            if (propertiesFile.exists()) {
                return propertiesFile;
            }
        }
        File root = storage.getPhoneStorageRoot(READ_ONLY_ACCESS);
        if (root != null) {
            propertiesFile = fileFactory.create(root, applicationDebugFile);
            if (propertiesFile.exists()) {
                return propertiesFile;
            }
        }
        propertiesFile = fileFactory.create(storage.getApplicationStorageRoot(READ_ONLY_ACCESS), applicationDebugFile);
        if (propertiesFile.exists()) {
            return propertiesFile;
        }
        return null;
    }

    /**
     * Never returns null: if opening or reading fails, the result holds whatever was loaded before
     * the failure, which may be nothing. closeQuietly is reached on every path, including when
     * create throws and fis is still null.
     */
    public Properties loadDebugProperties(File file) {
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            fis = fileInputStreamFactory.create(file);
            props.load(fis);
        } catch (Exception e) {
            // cannot load properties... don't care
        } finally {
            IOUtils.closeQuietly(fis);
        }
        return props;
    }
}
