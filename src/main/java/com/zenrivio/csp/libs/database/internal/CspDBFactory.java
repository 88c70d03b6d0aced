/*
 * Hands out one shared CspDBHandler per database name, kept in a static map for the life of the
 * process. Later calls with the same name reuse that handler and only swap in the new initializer.
 */
package com.zenrivio.csp.libs.database.internal;

import android.content.Context;

import com.zenrivio.csp.libs.database.IDbInitializer;

import java.util.HashMap;

/**
 * Db Factory class to create db handler instances
 *
 */
public class CspDBFactory {
    private static HashMap<String, CspDBHandler> mapDbHandler = new HashMap<>();

    /**
     * Creates CspDBHandler using dbName and dbHelper instance
     */
    public synchronized static CspDBHandler getDbHandler(Context context, String dbName,
            IDbInitializer iDbInitializer) throws Exception {
        
        if (iDbInitializer == null) {
            throw new Exception("IDbInitializer is null");
        }

        // The handler reads the version and create statements only when it is first built, so a
        // later initializer changes only upgrade handling.
        CspDBHandler msgDb = mapDbHandler.get(dbName);
        if (msgDb == null) {
            msgDb = new CspDBHandler(context, dbName, iDbInitializer);
            mapDbHandler.put(dbName, msgDb);
        } else {
            msgDb.setIDbInitializer(iDbInitializer);
        }
        return msgDb;
    }
}
