/*
 * Drives one named client-logging session on a shared LogWriter and uses the session id
 * ClientLoggingSession for every call. Logging runs only while the clientLogging feature and the
 * writer both report enabled. Start opens a fresh session with a deadline based on the configured
 * timeout in hours, resume restarts a session the writer still marks active using its stored
 * expiry, and stop ends the session. The log file name comes from the account name or a default,
 * with a suffix on tablets. A ClientLoggingCallback handed to the writer deletes the files once
 * logging stops and the session is no longer active.
 */
package com.minonia.android.applogs;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The Class ClientLoggingUtils.
 */
@Singleton
public class ClientLoggingUtils {

    /**
     * 3,600,000 milliseconds per hour; because the constant is a long, the timeout product is
     * computed in long arithmetic.
     */
    private static final long HOURS_TO_MILLIS = 60 * 60 * 1000;

    private static final String SESSION_ID = "ClientLoggingSession";
    private static final String LOG_TAG = "ClientLoggingUtils";
    private static final String LOG_FILE_NAME_TABLET_SUFFIX = "_tab";
    private static final String LOG_FILE_DEFAULT_NAME = "clientlog";

    private final Log log;
    private final CloudAppApiConfigManager apiConfigManager;
    private final NabUtil nabUtil;
    private final LogWriter logWriter;
    /**
     * Kept as a Provider so the FeatureManager is fetched on each isClientLoggingEnabled call
     * rather than at construction.
     */
    private final Provider<FeatureManager> featureManagerProvider;

    /**
     * Instantiates a new client logging utils.
     *
     * @param log
     *            the log
     * @param apiConfigManager
     *            the api config manager
     * @param nabUtil
     *            the nab util
     * @param logWriter
     *            the log writer
     */
    @Inject
    public ClientLoggingUtils(Log log,
                              CloudAppApiConfigManager apiConfigManager,
                              NabUtil nabUtil,
                              LogWriter logWriter,
                              Provider<FeatureManager> featureManagerProvider){
        this.log = log;
        this.logWriter = logWriter;
        this.apiConfigManager = apiConfigManager;
        this.nabUtil = nabUtil;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Generates log file name.
     *
     * @return String
     */
    private String getClientLogFileName() {
        String clientLogFileName = nabUtil.getAccountName();
        // Example: a null or empty account name gives clientlog, and on a tablet the name becomes
        // clientlog_tab.
        if(clientLogFileName == null || clientLogFileName.isEmpty()){
            clientLogFileName = LOG_FILE_DEFAULT_NAME;
        }
        if(apiConfigManager.isTablet()){
            clientLogFileName += LOG_FILE_NAME_TABLET_SUFFIX;
        }
        return clientLogFileName;
    }

    /**
     * Creates ClientLoggingCallback instance.
     *
     * @return ClientLoggingCallback
     */
    private ClientLoggingCallback getClientLoggingCallback() {
        return new ClientLoggingCallback(this, logWriter);
    }

    /**
     * Resets logging.
     */
    public void forceReset(){
        // The name is recomputed, so the reset uses the current account name and tablet flag.
        logWriter.forceReset(SESSION_ID, getClientLogFileName(), getClientLoggingCallback());
    }

    /**
     * Get client log file.
     *
     * @return File
     */
    public File getClientLogFile(){
        // Prefers the zip file and falls back to the text file; the result is null when the writer
        // returns neither.
        File clientFile = logWriter.getLogZipFile(SESSION_ID);
        if(clientFile == null){
            clientFile = logWriter.getLogTxtFile(SESSION_ID);
        }
        return clientFile;
    }

    public boolean isClientLoggingEnabled() {
        // Short-circuits, so the writer is not asked when the feature is off.
        return featureManagerProvider.get().isFeatureEnabled("clientLogging") &&
               logWriter.isLoggingEnabled();
    }

    /**
     * Checks if logging is in progress.
     *
     * @return boolean
     */
    public boolean isClientLoggingInProgress() {
        return logWriter.isLoggingInProgress(SESSION_ID);
    }

    public boolean resumeClientLogging() {
        // Resuming needs the same enabled checks plus a session the writer still marks active, and
        // it reuses the stored expiry time instead of computing a new timeout.
        if (isClientLoggingEnabled() &&
                logWriter.isLoggingSessionActive(SESSION_ID)) {
            if (logWriter.startLogging(SESSION_ID,
                                       getClientLogFileName(),
                                       logWriter.getLoggingExpiryTime(SESSION_ID),
                                       null,
                                       getClientLoggingCallback())) {
                log.d(LOG_TAG, "Client Logging resumed");
                return true;
            }
        }
        // Every failed check or failed start ends here, and the session is force-reset before
        // false is returned.
        log.d(LOG_TAG, "ClientLoggingResume is failed");
        forceReset();
        return false;
    }

    public boolean startClientLogging(){
        // Refuses to start while any session is logging, not only this one, and returns false
        // without a reset.
        if(isClientLoggingEnabled() && !logWriter.isAnyLoggingInProgress()){
            final String fileName = getClientLogFileName();
            logWriter.deleteLogFiles(fileName);// clearing files

            // Example: a timeout value of 24 gives the current time plus 86,400,000 milliseconds.
            long timeout = System.currentTimeMillis() + (
                    apiConfigManager.getClientLoggingTimeOutValue() * HOURS_TO_MILLIS);
            return logWriter.startLogging(SESSION_ID,
                                          fileName,
                                          timeout,
                                          null,
                                          getClientLoggingCallback());
        }
        return false;
    }

    /**
     * Stops logging.
     */
    public void stopClientLogging() {
        logWriter.stopLogging(SESSION_ID);
    }

    public static String resolveClientLogFileName(ClientLoggingUtils utils) {
        return utils.getClientLogFileName();
    }

    public static class ClientLoggingCallback implements LoggingCallback {

        private final ClientLoggingUtils clientLoggingUtils;
        private final LogWriter logWriter;

        /**
         * Instantiates a new client logging callback.
         *
         * @param clientLoggingUtils
         *            the client logging utils
         * @param logWriter
         *            the log writer
         */
        public ClientLoggingCallback(ClientLoggingUtils clientLoggingUtils, LogWriter logWriter) {
            this.clientLoggingUtils = clientLoggingUtils;
            this.logWriter = logWriter;
        }

        @Override
        public void onLoggingStopped() {
            // Files are deleted only when the session is no longer active, and the file name is
            // resolved again at stop time through resolveClientLogFileName.
            if (!logWriter.isLoggingSessionActive(SESSION_ID)) {
                logWriter.deleteLogFiles(ClientLoggingUtils.resolveClientLogFileName(clientLoggingUtils));// clearing files
            }
        }

    }
}
