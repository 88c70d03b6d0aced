/*
 * Runs one remote instrumentation command on a worker thread. handleMessage requires the karma
 * flag, base64-decodes the command string into key=value pairs held in mapKeyValues, and
 * dispatches on the action key. The action can flush a database table, upload a database file,
 * toggle logging, upload the log file, or upload the stored analytics upload records. Each action
 * reads its URL-decoded url and other parameters from the map and does its work while collecting
 * failure text. It then reports the outcome through a new CspInstruHttpHandler, whose upload
 * result becomes the return value. A missing url returns false for flushdb and toggle-log but
 * throws for the other actions.
 */
package com.zenrivio.csp.internal.base.ppinstrumentation;

import android.content.Context;

import androidx.annotation.WorkerThread;

import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.DBCategory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.LogUtils;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class CspInstruPushMessageHandler {

    private static final String KEY_ACTION = "action";
    private Context mContext;
    private String commandString;
    private static final String TAG = CspInstruPushMessageHandler.class.getSimpleName();
    /**
     * Filled only by parseCommandString; every action reads its parameters from here, so parsing
     * must happen first.
     */
    private HashMap<String, String> mapKeyValues;
    private String commandUniqueId;
    private String appId;
    private static final String SEPERATOR_CHAR = "|";
    private boolean isKarmaEnabled;

    public CspInstruPushMessageHandler(Context context, String commandString, String commandUniqueId, String appId, boolean isKarmaEnabled) {
        mContext = context;
        this.commandString = commandString;
        mapKeyValues = new HashMap<>();
        this.commandUniqueId = commandUniqueId;
        this.appId = appId;
        this.isKarmaEnabled = isKarmaEnabled;
    }

    private boolean enableLog() {
        String requestBody;
        String url = getUrl();

        if (!StringUtils.isValidString(url)) {
            Tracer.e(TAG, "Url is empty");
            return false;
        }

        boolean status;
        String exceptionMessage = "";
        // Parse log value
        String logState = mapKeyValues.get("logStatus");
        if (StringUtils.isValidString(logState)) {
            // Boolean.parseBoolean treats any value other than "true" (ignoring case) as false, so
            // such values turn logging off.
            boolean isEnable = Boolean.parseBoolean(logState);
            LogUtils.setLoggingFlag(mContext, isEnable, true);
            status = true;
        } else {
            Tracer.e(TAG, "logstatus null or empty");
            exceptionMessage = "logstatus null or empty";
            status = false;
        }

        // prepare request body
        CspInstruHttpHandler handler =
                new CspInstruHttpHandler(mContext, appId, commandUniqueId, "flushdb", true);
        handler.setExceptionMessage(exceptionMessage);

        requestBody = handler.prepareInstruRequestBody("__toggle_log__", false);

        //Upload to server
        try {
            // The upload result replaces the flag outcome; only when the upload throws is the flag
            // outcome returned.
            status = handler.uploadToServer(url, requestBody);
        } catch (CspInstruException e) {
            Tracer.e(TAG, e.getExceptionMsg());
        }

        return status;
    }

    // get url from map data
    private String getUrl() {
        // Check for url
        String encodedUrl = mapKeyValues.get("url");
        // Without a url key this returns null, and a decoding failure also yields null, so callers
        // treat both cases as a missing url.
        String url = encodedUrl;
        if (StringUtils.isValidString(encodedUrl)) {
            try {
                url = URLDecoder.decode(encodedUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                Tracer.e(TAG, e.getMessage());
                url = null;
            }
        }
        return url;
    }

    private boolean handleFlushDb() throws CspInstruException {
        String dbName;
        String tableName;
        String url = getUrl();

        if (!StringUtils.isValidString(url)) {
            Tracer.e(TAG, "Url is empty");
            return false;
        }

        boolean dbStatus = true;
        String exceptionMessage = "";

        // Parse db name
        dbName = mapKeyValues.get("dbname");
        // Missing parameters only record a failure; the report is still sent, and this method
        // throws only when the upload does.
        if (!StringUtils.isValidString(dbName)) {
            Tracer.e(TAG, "DB name is null");
            exceptionMessage = exceptionMessage + "::" + "DB name is null or empty";
            dbStatus = false;
        }


        tableName = mapKeyValues.get("table");
        if (!StringUtils.isValidString(tableName)) {
            Tracer.e(TAG, "Table name is null");
            exceptionMessage = exceptionMessage + "::" + "Table name is null or empty";
            dbStatus = false;
        }

        DBCategory dbCategory = null;

        // Only "core", "report" and "pp" select a database; any other name, or none, is reported
        // as a failure without touching storage.
        if (dbName != null) {
            switch (dbName) {
                case "core":
                    dbCategory = DBCategory.CORE;
                    break;
                case "report":
                    dbCategory = DBCategory.REPORT;
                    break;
                case "pp":
                    dbCategory = DBCategory.PP;
                    break;
            }
        }
        if (dbCategory == null) {
            Tracer.e(TAG, "Not valid supported db file");
            exceptionMessage = exceptionMessage + "::" + "Unable to get db instance for dbname :" + dbName;
            dbStatus = false;
        } else {
            ICspDatabase cspDatabase = CspDbFactory.getInstance().getDB(dbCategory);
            if (!cspDatabase.openDB(mContext, true)) {
                exceptionMessage = exceptionMessage + "::" + "Open db failed for db=" + dbName + ": table =" + tableName;
                Tracer.e(TAG, "Opening db failed");
                dbStatus = false;
            } else {
                // table name is quoted as an identifier so it cannot carry further SQL
                String deleteQuery = "delete from \"" + String.valueOf(tableName).replace("\"", "\"\"") + "\"";
                try {
                    cspDatabase.executeSQL(deleteQuery, null);     // delete the records in that table
                } catch (Exception e) {
                    exceptionMessage = exceptionMessage + "::" + "Query execution failed-msg=" + e.getMessage();
                    dbStatus = false;
                }
                // Reached whether the delete succeeded or threw, since any exception is caught
                // above.
                cspDatabase.closeDB();
            }
        }
        CspInstruHttpHandler handler =
                new CspInstruHttpHandler(mContext, appId, commandUniqueId, "flushdb", dbStatus);
        handler.setExceptionMessage(exceptionMessage);

        String httpBody = handler.prepareInstruRequestBody("__flush_db__", false);
        return handler.uploadToServer(url, httpBody);
    }

    private void parseCommandString() {
        String decodedValue = base64Decode(commandString);
        if (!StringUtils.isValidString(decodedValue)) {
            Tracer.e(TAG, "Decoding command string failed");
            return;
        }
        //split the key pairs with | delimiter
        String keyPairs[] = decodedValue.split("\\" + SEPERATOR_CHAR);
        for (String str1 : keyPairs) {
            String keyValue[] = str1.split("=");
            if (keyValue != null && keyValue.length == 2) {
                mapKeyValues.put(keyValue[0], keyValue[1]);
            }
        }
    }

    private boolean syncDbToServer() throws CspInstruException {

        boolean dbCheckStatus = true;
        String errorMessage = null;
        String httpBody;

        String url = getUrl();

        if (!StringUtils.isValidString(url)) {
            Tracer.e(TAG, "Url is empty");
            // Unlike flushdb and toggle-log, a missing url here throws instead of returning false,
            // and no report is sent.
            throw new CspInstruException("No Url provided", "Url from command string is null or empty");
        }

        String dbName = mapKeyValues.get("dbname");

        if (!StringUtils.isValidString(dbName)) {
            Tracer.e(TAG, "DB name is null");
            throw new CspInstruException("No DB name provided", "DB name from command string is null or empty");
        }

        // Limit in kilobytes, read from maxsizekb with 999 passed as the default.
        int maxDbSize = StringUtils.getIntFromMap(mapKeyValues, "maxsizekb", 999, true);

        byte[] dbContents = null;

        // Only a plain file name is resolved against the app's database folder; anything else
        // counts as a missing file.
        File dbFile = isPlainFileName(dbName) ? mContext.getDatabasePath(dbName) : null;
        if (dbFile == null || !dbFile.exists()) {
            Tracer.e(TAG, "DB " + dbName + " does not exist");
            dbCheckStatus = false;
            errorMessage = "null::" + dbFile + " does not exist";
        } else {
            // Size is counted in whole kilobytes, rounded down. With the 999 limit, a
            // 1,023,999-byte file counts as 999 and is sent, while a 1,024,000-byte file counts as
            // 1000 and is refused. Anything under 1,024 bytes counts as 0 and is refused as empty.
            int dbSize = Integer.parseInt(String.valueOf(dbFile.length() / 1024L));
            if (dbSize > maxDbSize || dbSize == 0) {
                // empty files and files above the size limit are not uploaded
                Tracer.e(TAG, "Db size Check failed, dbSize=" + dbSize + " maxuploadsize=" + maxDbSize);
                dbCheckStatus = false;
                errorMessage = "null::" + "Db size Check failed, dbSize=" + dbSize + " maxuploadsize=" + maxDbSize;
            } else {
                try {
                    dbContents = getBytesFromFile(dbFile);
                } catch (Exception e) {
                    Tracer.e(TAG, "Exception in reading the file:" + e.getMessage());
                    dbCheckStatus = false;
                    errorMessage = "null::" + "Exception in reading the file:" + e.getMessage();
                }
            }

            // Covers every path where no bytes were read, including the size-check failure, so the
            // status stays false.
            if (dbContents == null) {
                Tracer.e(TAG, "Converting db file to bytes failed");
                dbCheckStatus = false;
            }
        }
        CspInstruHttpHandler handler =
                new CspInstruHttpHandler(mContext, appId, commandUniqueId, "syncdb", dbCheckStatus);
        handler.setExceptionMessage(errorMessage);

        // Contents are null on any failed check; an invalid encoded result is sent as the
        // "__empty__" marker.
        httpBody = handler.prepareInstruRequestBody(dbContents);

        return handler.uploadToServer(url, httpBody);
    }

    private boolean syncLogsToServer() throws CspInstruException {

        boolean logCheckStatus = true;
        String errorMessage = null;
        String httpBody;

        String url = getUrl();

        if (!StringUtils.isValidString(url)) {
            Tracer.e(TAG, "Url is empty");
            throw new CspInstruException("No Url provided", "Url from command string is null or empty");
        }

        int maxLogSize = StringUtils.getIntFromMap(mapKeyValues, "maxsizekb", 999, true);

        String logContent = "";

        String logFilePath = LogUtils.getLogFilePath(mContext);
        // A null or invalid path from LogUtils is handled the same way as a file that does not
        // exist.
        File logFile = StringUtils.isValidString(logFilePath) ? new File(logFilePath) : null;

        if (logFile == null || !logFile.exists()) {
            Tracer.e(TAG, "Log file does not exist");
            logCheckStatus = false;
            errorMessage = "null::" + "Log file  does not exist";
        } else {
            int logSize = Integer.parseInt(String.valueOf(logFile.length() / 1024L));
            if (logSize > maxLogSize || logSize == 0) {
                // empty files and files above the size limit are not uploaded
                Tracer.e(TAG, "Log file size Check failed, logSize=" + logSize + " maxuploadsize=" + maxLogSize);
                logCheckStatus = false;
                errorMessage = "null::" + "Log file size Check failed, logSize=" + logSize + " maxuploadsize=" + maxLogSize;
            } else {
                try {
                    // Lines come back trimmed and joined without separators, so the uploaded text
                    // has no line breaks; prepareInstruRequestBody base64-encodes it because
                    // encode is true.
                    logContent = getStringFromFile(logFile);
                } catch (Exception e) {
                    Tracer.e(TAG, "Exception in reading the file:" + e.getMessage());
                    logCheckStatus = false;
                    errorMessage = "null::" + "Exception in reading the file:" + e.getMessage();
                }
            }

            if (logContent == null) {
                Tracer.e(TAG, "Converting log file to string failed");
                logCheckStatus = false;
            }
        }
        CspInstruHttpHandler handler =
                new CspInstruHttpHandler(mContext, appId, commandUniqueId, "sync-log", logCheckStatus);
        handler.setExceptionMessage(errorMessage);

        httpBody = handler.prepareInstruRequestBody(logContent, true);

        return handler.uploadToServer(url, httpBody);
    }

    private boolean uploadStats() throws CspInstruException {

        String httpBody;
        String url = getUrl();

        if (!StringUtils.isValidString(url)) {
            Tracer.e(TAG, "Url is empty");
            throw new CspInstruException("No Url provided", "Url from command string is null or empty");
        }

        // A new instance opens the same preference file the upload status records were written to;
        // its fresh session id plays no part here.
        AnalyticsUploadStatus analyticsUploadStatus = new AnalyticsUploadStatus(mContext);

        // Every stored record, keyed "pre_<module>_<attempt>" or "<module>_<attempt>", is gathered
        // into one JSON text and sent base64-encoded.
        String statsData = analyticsUploadStatus.readFromPreference();
        CspInstruHttpHandler handler =
                getHttpHandler("stats", true);

        httpBody = handler.prepareInstruRequestBody(statsData, true);
        return handler.uploadToServer(url, httpBody);
    }

    public String base64Decode(String encodedData) {
        return StringUtils.base64Decode(encodedData);
    }

    // database names are resolved only within the app's database folder
    private boolean isPlainFileName(String name) {
        // A name equals its own File.getName() only when it holds no path separator, so "app.db"
        // passes while "a/b.db" fails.
        return name.equals(new File(name).getName()) && !name.equals(".") && !name.equals("..");
    }

    public byte[] getBytesFromFile(File file) throws IOException {

        InputStream is = new FileInputStream(file);

        // Get the size of the file
        long length = file.length();
        // An empty file yields null rather than an empty array, which syncDbToServer reports as a
        // failed conversion.
        if (length <= 0) {
            is.close();
            return null;
        }

        // syncDbToServer calls this only after its kilobyte size check has passed.
        int intLength = (int) length;

        // Create the byte array to hold the data
        byte[] bytes = new byte[intLength];

        // Read in the bytes
        int offset = 0;
        int numRead;
        // read may return fewer bytes than requested, so the loop continues until the array is
        // full or read returns -1 at end of stream.
        while (offset < bytes.length
                && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        // Close the input stream and return bytes
        is.close();

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        return bytes;
    }

    public CspInstruHttpHandler getHttpHandler(String action, boolean actionStatus) {
        return new CspInstruHttpHandler(mContext, appId, commandUniqueId, action, actionStatus);
    }

    // Reads text data from log file and converts into string
    public String getStringFromFile(File file) throws IOException {
        // Returns null for a missing file, which syncLogsToServer reports as a failed conversion.
        if (file != null && file.exists()) {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line.trim());
            }
            br.close();
            return sb.toString();
        }
        return null;
    }

    @WorkerThread
    public boolean handleMessage() throws CspInstruException {

        // Stays false for any action that the switch below does not list.
        boolean actionStatus = false;

        // Checked before anything is parsed, so a disabled app sends no report to the server.
        if (!isKarmaEnabled) {
            Tracer.e(TAG, "Karma is not enabled for the app id :" + appId);
            throw new CspInstruException("Karma not enabled", "Karma is not enabled for the app id :" + appId);
        }

        if (!StringUtils.isValidString(commandString)) {
            Tracer.e(TAG, "Command string is null");
            return false;
        } else {
            // Parse command string parts
            try {
                parseCommandString();
            } catch (Exception e) {
                // Any exception raised while decoding or splitting is rethrown as
                // CspInstruException carrying its message.
                throw new CspInstruException("Unable to parse command string", e.getMessage());
            }
        }

        String action = mapKeyValues.get(KEY_ACTION);
        if (!StringUtils.isValidString(action)) {
            Tracer.e(TAG, "Action value is null");
            return false;
        }

        // Action names are matched exactly and case-sensitively; an unknown name returns false
        // without sending a report.
        switch (action) {
            case "flushdb":
                actionStatus = handleFlushDb();
                break;

            case "syncdb":
                actionStatus = syncDbToServer();
                break;

            case "toggle-log":
                actionStatus = enableLog();
                break;

            case "sync-log":
                actionStatus = syncLogsToServer();
                break;

            case "stats":
                actionStatus = uploadStats();
                break;
        }

        return actionStatus;
    }
}
