/*
 * Moves session data out of obsolete session store files into the file named session in the app's
 * files directory whenever a session-management response event arrives. The first obsolete file in
 * the directory listing is renamed to session, and every later match is deleted.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.Context;

import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;

import java.io.File;
import java.io.FileFilter;

public class DataMigrator extends AbstractHandler {

    private static final String LOG_TAG = DataMigrator.class.getSimpleName();
    /**
     * Exact file names, matched against entries in the files directory.
     */
    private static final String OBSOLETE_SESSION_STORE_NAMES[] = {
            "fm",
            "fp"
    };

    public DataMigrator() {
        super("sp/action/sessionManagement/resp");
    }

    public static String[] getObsoleteSessionStoreNames() {
        return OBSOLETE_SESSION_STORE_NAMES;
    }

    private void migrateSessionStore() {

        boolean isMigrated = false;
        Context context = (Context) bundleContext.getService(Context.class.getName());
        // The filter keeps only entries whose name equals one of the obsolete names.
        File[] olderSessionStoreFiles = context.getFilesDir().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                for (String filename : DataMigrator.getObsoleteSessionStoreNames())
                    if (filename.equals(file.getName()))
                        return true;
                return false;
            }
        });

        for (File oldFile : olderSessionStoreFiles) {
            // After the first file has been renamed, the rest are deleted without merging, so
            // their data is not carried over.
            if (isMigrated) {
                log.i(DataMigrator.LOG_TAG,"Deleting obsolete sessionManagement storage file name is %s ", oldFile.getName());
                oldFile.delete();
            }
            else {
                // get first file in array, rename it and continue
                log.i(DataMigrator.LOG_TAG,"Migrating data from obsolete sessionManagement storage is %s  to  %s ", oldFile.getName(), "session");
                // The renamed file's contents become the session store.
                oldFile.renameTo(new File(context.getFilesDir(), "session"));
                isMigrated = true;
            }
        }

    }

    @Override
    public void handleEventInternal(Event event, ServiceReference serviceReference) {

        // Runs on every handled event. Once the obsolete files are gone, the filtered listing is
        // empty and nothing happens.
        migrateSessionStore();
    }

}
