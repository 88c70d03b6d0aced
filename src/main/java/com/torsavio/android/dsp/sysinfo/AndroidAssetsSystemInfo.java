/*
 * Loads key/value system information from the system.properties file bundled in the app's assets
 * and answers lookups from it. start must run first: it gets the Android Context from the
 * framework, reads the file once into a Properties object, and closes the stream whether or not
 * loading succeeds. getProperty then reads from that object and returns null for keys the file
 * lacks.
 */
package com.torsavio.android.dsp.sysinfo;

import android.content.Context;

import com.torsavio.android.systeminfo.SystemInfo;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AndroidAssetsSystemInfo implements SystemInfo, BundleActivator {

    private static final String SYSTEM_INFO_FILE_NAME = "system.properties";

    /**
     * Null until start completes, so calling getProperty before then throws NullPointerException.
     */
    private Properties fSystemInfoProperties;

    /**
     * Factory for the Properties object that start fills; a subclass can override it to supply its
     * own instance.
     */
    public Properties createProperties() {
        return new Properties();
    }

    /** {@inheritDoc} */
    public String getProperty(String key) {
        return fSystemInfoProperties.getProperty(key);
    }

    /** {@inheritDoc} */
    public void start(BundleContext context) {
        try {
            Context androidContext = (Context) context.getService(Context.class.getName());

            InputStream systeminfoInputStream = androidContext.getResources().getAssets().open(SYSTEM_INFO_FILE_NAME);

            try {
                fSystemInfoProperties = createProperties();
                fSystemInfoProperties.load(systeminfoInputStream);
            } finally {
                systeminfoInputStream.close();
            }
        } catch (IOException e) {
            // An I/O failure escapes start as the original IOException, even though start declares
            // no checked exceptions. The throw keyword only satisfies the compiler, because
            // rethrow never returns.
            throw AndroidAssetsSystemInfo.<RuntimeException>rethrow(e);
        }

    }

    /** {@inheritDoc} */
    public void stop(BundleContext arg0) {
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the exception is thrown exactly as it was passed in.
        throw (T) thrown;
    }

}
