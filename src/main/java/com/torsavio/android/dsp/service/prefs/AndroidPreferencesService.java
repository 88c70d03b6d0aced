/*
 * Stores preferences as private files in the app's internal storage and reads them back through
 * the inherited stream-based preference service. The framework must call start first, because
 * start fetches the Android Context that every file operation uses. Each putValue call decodes one
 * typed value from the stream and stores it into the Preferences object under its key.
 * resetPrefernces drops the cached preferences held in memory but leaves the files in place.
 */
package com.torsavio.android.dsp.service.prefs;

import android.content.Context;

import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.dsp.service.prefs.Preferences;
import com.torsavio.dsp.service.prefs.StreamPreferencesService;
import com.minonia.android.util.Log;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ComposeUtils;

/**
 * StreamPreferencesService for Android, InputStream and OutputStream for reading and writing the preferences.
 */
public class AndroidPreferencesService extends StreamPreferencesService implements BundleActivator {

    /**
     * Null until start runs; every stream and delete call goes through it.
     */
    private Context context;

    public AndroidPreferencesService(Log log) {
        super(log);
    }

    @Override
    public InputStream getInputStream(String name) throws FileNotFoundException {
        // Before start has run the context is null, so the resulting NullPointerException is
        // reported as a missing file instead.
        try {
            return context.openFileInput(name);
        } catch (NullPointerException e) {
            throw new FileNotFoundException(ComposeUtils.concatThreeStrings("The file ", name, " not exists."));
        }
    }

    @Override
    public OutputStream getOutputStream(String name) throws FileNotFoundException {
        // Unlike reads, this has no null guard, so calling it before start throws
        // NullPointerException. MODE_PRIVATE replaces any existing file of that name.
        return context.openFileOutput(name, Context.MODE_PRIVATE);
    }

    @Override
    public void putValue(DataInputStream in, Preferences prefs, String key) throws IOException {
        // Each value begins with an int type tag, and the payload after it uses DataInputStream's
        // own encoding for that type, such as modified UTF-8 for strings.
        int type = in.readInt();

        // 0 = string, 1 = bytes, 2 = boolean, 3 = int, 4 = long
        switch (type) {
            case 0:
                prefs.putProperty(key, in.readUTF(), type);
                break;
            case 1:
                // Byte arrays are length-prefixed: an int count comes first, then the bytes.
                byte[] b = new byte[in.readInt()];
                in.read(b);
                prefs.putProperty(key, b, type);
                break;
            case 2:
                prefs.putProperty(key, in.readBoolean(), type);
                break;
            case 3:
                prefs.putProperty(key, in.readInt(), type);
                break;
            case 4:
                prefs.putProperty(key, in.readLong(), type);
                break;
            default:
                // Any other tag, for example 5, aborts the read with an IOException that carries
                // the tag.
                throw new IOException(ComposeUtils.concatIntString(type, "Read of non-supported type: "));
        }
    }

    @Override
    public void removePreferences(String fileName) {
        context.deleteFile(fileName);
    }

    @Override
    public void start(BundleContext bundleContext) {
        context = (Context) bundleContext.getService(Context.class.getName());
    }

    @Override
    public void stop(BundleContext bundleContext) {
    }

    @Override
    public void resetPrefernces() {
        // fPrefsMap is inherited. Only the in-memory map is emptied; files stay on disk until
        // removePreferences deletes them.
        fPrefsMap.clear();
    }

}
