/*
 * Captures the device's logcat output into a text file for each session on one background thread.
 * When an RSA public key is given, it encrypts that file with a fresh AES key and writes the
 * RSA-wrapped key to a separate key file. LogWriter holds the single writer thread and its
 * runnable, and a non-null thread field is what marks logging as in progress, so only one capture
 * runs at a time. startLogging sets up the LoggingSession, routes app logging to logcat and starts
 * the thread. stopLogging interrupts the thread, waits up to a second, and then starts a second
 * thread that runs LoggingStoppedRunnable, which notifies the session and clears the thread
 * fields. The file getters resolve through the session's current log file name and return null
 * when the session does not exist.
 */
package com.minonia.android.applogs;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.minonia.android.encryption.CipherUtils;
import com.minonia.android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LogWriter {

    private static final String LOG_TAG = "LogWriter";

    /**
     * Milliseconds stopLogging waits for the writer thread after interrupting it; when the wait
     * runs out, the stop still goes ahead.
     */
    private static final long THREAD_JOIN_TIMEOUT = 1000;

    private final com.minonia.mockable.java.lang.ThreadUtils threadUtils;

    private final CipherUtils cipherUtils;

    private final DebugProperties debugProperties;

    private final Context context;

    private final Log log;

    private final LogIOUtils logIOUtils;

    private final LoggingSession loggingSession;

    /**
     * Non-null from a successful start until resetLogging clears it; isAnyLoggingInProgress reads
     * only this field, so it acts as the single busy flag.
     */
    private Thread logWriterThread;

    private LogWriterRunnable logWriterRunnable;

    @Inject
    public LogWriter(Log log,
                     Context context,
                     CipherUtils cipherUtils,
                     com.minonia.mockable.java.lang.ThreadUtils threadUtils,
                     LogIOUtils logIOUtils,
                     LoggingSession loggingSession,
                     DebugProperties debugProperties) {
        this.log = log;
        this.context = context;
        this.cipherUtils = cipherUtils;
        this.threadUtils = threadUtils;
        this.logIOUtils = logIOUtils;
        this.loggingSession = loggingSession;
        this.debugProperties = debugProperties;
    }

    /**
     * Static forwarders to the private methods below; LoggingStoppedRunnable calls them in the
     * order notify, then reset.
     */
    public static void signalLoggingStopped(LogWriter writer, String sessionId) {
        writer.notifyLoggingStopped(sessionId);
    }

    public static void applyReset(LogWriter writer, boolean sessionReset) {
        writer.resetLogging(sessionReset);
    }

    private void notifyLoggingStopped(String sessionId) {
        loggingSession.onLoggingStopped(sessionId);
    }

    /**
     * Restores the logcat setting the session reports as its previous one, which undoes
     * setLogToLogCat(true) from startLogging. It then drops the thread and runnable so a new start
     * can proceed; the session itself is cleared only when sessionReset is true.
     */
    private void resetLogging(boolean sessionReset) {
        this.log.setLogToLogCat(loggingSession.getPrevLogToLogCatStatus());
        if (sessionReset) {
            loggingSession.reset();
        }
        this.logWriterRunnable = null;
        this.logWriterThread = null;
    }

    public void deleteLogFiles(String sessionId) {
        logIOUtils.deleteLogFiles(sessionId);
    }

    /**
     * Aborts and returns false if any logging is in progress, if the given sessionId is not the current session
     * or if the session for the given sessionId still exists.
     */
    public boolean forceReset(String sessionId, String logFileName, LoggingCallback callback) {
        if (isAnyLoggingInProgress()
                || !loggingSession.isCurrentLoggingSession(sessionId)
                || isLoggingSessionExists(sessionId)) {
            return false;
        }
        log.d(LOG_TAG, "forceReset(%s) called", sessionId);
        // Unlike startLogging, no expiry time is passed here.
        loggingSession.init(sessionId, logFileName, callback);
        // Notify and reset run synchronously on the caller's thread, whereas stopLogging hands
        // them to a new thread.
        notifyLoggingStopped(sessionId);
        resetLogging(true);
        return true;
    }

    public File getEncryptedLogZipFile(String sessionId) {
        if (!isLoggingSessionExists(sessionId)) {
            log.d(LOG_TAG, "%s is not exists", sessionId);
            return null;
        }
        // Differs from getLogZipFile only in passing true as the second argument.
        return logIOUtils.getLogZipFile(loggingSession.getLogFileName(), true);
    }

    public File getLogKeyFile(String sessionId) {
        if (!isLoggingSessionExists(sessionId)) {
            log.d(LOG_TAG, "%s is not exists", sessionId);
            return null;
        }
        return logIOUtils.getLogKeyFile(loggingSession.getLogFileName());
    }

    public File getLogTxtFile(String sessionId) {
        if (!isLoggingSessionExists(sessionId)) {
            log.d(LOG_TAG, "%s is not exists", sessionId);
            return null;
        }
        return logIOUtils.getLogTxtFile(loggingSession.getLogFileName());
    }

    /**
     * Both file arguments are null when the session does not exist, since each getter returns null
     * in that case.
     */
    public LogWriterRunnable getLogWriterRunnable(String sessionId, String rsa) {
        return new LogWriterRunnable(log,
                cipherUtils,
                getLogTxtFile(sessionId),
                getLogKeyFile(sessionId),
                rsa);
    }

    public File getLogZipFile(String sessionId) {
        if (!isLoggingSessionExists(sessionId)) {
            log.d(LOG_TAG, "%s is not exists", sessionId);
            return null;
        }
        return logIOUtils.getLogZipFile(loggingSession.getLogFileName(), false);
    }

    public long getLoggingExpiryTime(String sessionId) {
        return loggingSession.getLoggingExpiryTime(sessionId);
    }

    public LoggingStoppedRunnable getLoggingStoppedRunnable(String sessionId, boolean sessionReset) {
        return new LoggingStoppedRunnable(this, sessionId, sessionReset);
    }

    public boolean isAnyLoggingInProgress() {
        return this.logWriterThread != null;
    }

    /**
     * The fallback argument is true only when FLAG_DEBUGGABLE is clear: a debuggable build gives
     * (flags & bit) != 0, so false, and a non-debuggable build gives true.
     */
    public boolean isLoggingEnabled() {
        return debugProperties.getBooleanOverrideValue(
                "log.to.file",
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0
        );
    }

    /**
     * Returns true if any logging is in progress AND if the given sessionId is the active session
     * @param sessionId
     * @return true if any logging is in progress AND if the given sessionId is the active session
     */
    public boolean isLoggingInProgress(String sessionId) {
        return isLoggingSessionActive(sessionId) && isAnyLoggingInProgress();
    }

    public boolean isLoggingSessionActive(String sessionId) {
        return loggingSession.isLoggingSessionActive(sessionId);
    }

    public boolean isLoggingSessionExists(String sessionId) {
        return loggingSession.isLoggingSessionExists(sessionId);
    }

    /**
     * Called by LoggingTimeOutReceiver. It does nothing for an unknown session; otherwise it stops
     * logging and clears the session afterwards.
     */
    public void reset(String sessionId) {
        if (!isLoggingSessionExists(sessionId)) {
            return;
        }
        log.d(LOG_TAG, "reset(%s) called", sessionId);
        stopLogging(sessionId, true);
    }

    public boolean startLogging(String sessionId, String logFileName, long expiryTime, String rsa, LoggingCallback callback) {
        // A second start is refused, even for a different session, until the stop runnable has
        // cleared the thread field.
        if (isAnyLoggingInProgress()) {
            log.d(LOG_TAG, "LogWriter is busy right now. Please try after some time");
            return false;
        }
        try {
            // Session state is set before the runnable is built, because the file getters it uses
            // need the session to exist.
            loggingSession.init(sessionId, logFileName, expiryTime, callback);
            // Sends app log output to logcat so that the capture thread, which reads logcat, picks
            // it up.
            log.setLogToLogCat(true);
	        logWriterRunnable = getLogWriterRunnable(sessionId, rsa);
            logWriterThread = threadUtils.createNewThread(logWriterRunnable);
	        logWriterThread.start();
            log.d(LOG_TAG, "startLogging (at CurrentTime:%d)", System.currentTimeMillis());
            return true;
        } catch (Exception e) {
            // Any failure after init rolls back: the logcat setting is restored, the session is
            // reset and the thread fields are cleared, so isAnyLoggingInProgress stays false.
            resetLogging(true);
            log.e(LOG_TAG, "startLogging(%s) is failed with Exception at:", e, sessionId);
            return false;
        }
    }

    public void stopLogging(String sessionId) {
        stopLogging(sessionId, false);
    }

    @SuppressWarnings("CallToThreadRun")
    private void stopLogging(String sessionId, boolean sessionReset) {
        // For an unknown session nothing is interrupted and no stop runnable is started.
        if (!isLoggingSessionExists(sessionId)) {
            log.d(LOG_TAG, "stopLogging(%s) failed due to not in progress", sessionId);
            return;
        }
        log.d(LOG_TAG, "stopLogging(%s) called", sessionId);
        if (isAnyLoggingInProgress()) {
            try {
                // The writer loops check this thread's interrupt flag through isSessionExpired, so
                // the interrupt is the stop signal.
                logWriterThread.interrupt();
                log.d(LOG_TAG, "LogWriterThread is interrupted");
                logWriterThread.join(THREAD_JOIN_TIMEOUT);
            } catch (InterruptedException e) {
                // Restores the caller's interrupt flag, which join clears when it throws
                // InterruptedException.
                threadUtils.currentThread().interrupt();
            } catch (Exception e) {
                log.e(LOG_TAG, "Exception at:", e);
            }
        }
        // Runs even when no thread was active or the join timed out. The busy flag is cleared only
        // when this new thread calls resetLogging, so isAnyLoggingInProgress can still be true
        // just after stopLogging returns.
        threadUtils.createNewThread(getLoggingStoppedRunnable(sessionId, sessionReset)).start();
    }

    /**
     * Finishes a stop on its own thread: it notifies the session for the stored id, then resets
     * using the stored flag.
     */
    public static class LoggingStoppedRunnable implements Runnable {

        private final LogWriter logWriter;

        private final String loggingSessionId;

        private final boolean sessionReset;

        public LoggingStoppedRunnable(LogWriter caller, String loggingSessionId, boolean sessionReset) {
            this.logWriter = caller;
            this.loggingSessionId = loggingSessionId;
            this.sessionReset = sessionReset;
        }

        @Override
        public void run() {
            signalLoggingStopped(logWriter, loggingSessionId);
            applyReset(logWriter, sessionReset);
        }
    }

    /**
     * Writer thread body: optionally sets up AES, then repeatedly starts logcat and copies each of
     * its lines into the text file until the thread is interrupted.
     */
    public static class LogWriterRunnable implements Runnable {

        /**
         * Written when logcat output ends; logcat is then started again, which can repeat lines
         * already written.
         */
        private static final String LOGCAT_BUFFER_ERROR_MSG = "*********<SNCR> LogBuffer Reading Error is happened. RecreatingFlow may write some duplicate logs*******\n";

        private final Log log;

        private final CipherUtils cipherUtils;

        private final File logTxtFile;

        private final File logKeyFile;

        private final String rsaPublicKey;

        /**
         * The current logcat child process; it is destroyed and set back to null at the end of
         * each pass.
         */
        private Process logcatProc = null;

        public LogWriterRunnable(Log log, CipherUtils cipherUtils, File logTxtFile, File logKeyFile, String rsaPublicKey) {
            this.log = log;
            this.cipherUtils = cipherUtils;
            this.logTxtFile = logTxtFile;
            this.logKeyFile = logKeyFile;
            this.rsaPublicKey = rsaPublicKey;
        }

        /**
         * Returns null on any failure, which makes run exit before any logcat output is read.
         */
        private SecretKey generateAndWriteAesPassword() {
            SecretKey aesPassword = null;
            try {
                // 128-bit AES key. Only its encoded bytes, RSA-encrypted with the given public
                // key, go into the key file, while the key object stays in memory for the cipher
                // streams.
                aesPassword = cipherUtils.generateAesPassword(128);
                //Write the AES Key, RSA encrypted, into KeyFile
                cipherUtils.writeRsaEncryptedDataToFile(logKeyFile.getAbsolutePath(), aesPassword.getEncoded(), rsaPublicKey);
            } catch (Exception e) {
                this.log.e(LOG_TAG, "Exception at generateAndWriteAesPassword:", e);
                return null;
            }
            return aesPassword;
        }

        private void writeLogDataToFile(OutputStream outputStream, String logData)
                throws IOException {
            outputStream.write(logData.getBytes());
            // Flushes after every line instead of waiting for the buffer to fill.
            outputStream.flush();
        }

        /**
         * @param closeable Closeable object that needs to be closed
         */
        public void closeQuietly(Closeable closeable) {
            // Accepts null so the finally block can pass streams that were never opened.
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {/* Ignoring it */}
            }
        }

        public BufferedOutputStream getBufferedOutputStream(FileOutputStream fileOutputStream) {
            return new BufferedOutputStream(fileOutputStream);
        }

        public BufferedReader getBufferedReader(InputStream inputStream) {
            return new BufferedReader(new InputStreamReader(inputStream));
        }

        public FileOutputStream getFileOutputStream(String path) throws FileNotFoundException {
            // Opens in append mode, so each restart of logcat adds to the same file rather than
            // truncating it.
            return new FileOutputStream(path, true);
        }

        public Process getLogcatProcess() throws IOException {
            // The threadtime format prefixes each line with date, time, process and thread ids,
            // priority and tag.
            return new ProcessBuilder().command("logcat", "-v", "threadtime").start();
        }

        public boolean isSessionExpired() {
            // Reads the interrupt flag without clearing it, so once stopLogging interrupts the
            // thread, both loops see it.
            return Thread.currentThread().isInterrupted();
        }

        @Override
        public void run() {
            SecretKey aesPassword = null;
            // With no public key, the log is written as plain text and no key file is made.
            if (rsaPublicKey != null) {
                aesPassword = generateAndWriteAesPassword();
                if (aesPassword == null) {
                    this.log.d(LOG_TAG, "AES Password is invalid");
                    return;
                }
            }
            this.log.d(LOG_TAG, "LogWriterStarted>>>");
            OutputStream outputStream = null;
            BufferedReader bufferedReader = null;
            FileOutputStream fileOutputStream = null;
            // Holds the latest logcat line; because this local shadows the logger field, the
            // logger is reached as this.log.
            String log = null;
            // Recreates the logcat process whenever its output ends, until the session expires
            while (!isSessionExpired()) {
                try {
                    // Checked on every pass, so the file is created again if it no longer exists.
                    if (!logTxtFile.exists()) {
                        logTxtFile.createNewFile();
                    }
                    logcatProc = getLogcatProcess();
                    bufferedReader = getBufferedReader(logcatProc.getInputStream());
                    fileOutputStream = getFileOutputStream(logTxtFile.getAbsolutePath());
                    if (rsaPublicKey == null) {
                        outputStream = getBufferedOutputStream(fileOutputStream);
                    } else {
                        // Each pass wraps the file stream in a new AES encrypting stream that uses
                        // the same key.
                        outputStream = cipherUtils.getAesCipherOutputStream(fileOutputStream, Cipher.ENCRYPT_MODE, aesPassword);
                    }
                    // Ends when the thread is interrupted or readLine returns null at the end of
                    // logcat's output; the null checks guard the reader and stream made above.
                    while (!isSessionExpired() && bufferedReader != null && outputStream != null && (log = bufferedReader.readLine()) != null) {
                        writeLogDataToFile(outputStream, log + "\n");
                    }
                    // log is null here when the last readLine hit the end of output, or when no
                    // line has been read at all.
                    if (log == null) {
                        writeLogDataToFile(outputStream, LOGCAT_BUFFER_ERROR_MSG);
                    }
                } catch (Exception e) {
                    this.log.e(LOG_TAG, "Exception at LogWriter:", e);
                } finally {
                    // Closes the reader, then the wrapping stream so buffered or final cipher
                    // bytes reach the file, then the file stream; destroying the process means the
                    // next pass starts a fresh logcat.
                    closeQuietly(bufferedReader);
                    closeQuietly(outputStream);
                    closeQuietly(fileOutputStream);
                    if (logcatProc != null) {
                        logcatProc.destroy();
                        logcatProc = null;
                    }
                }
            }
            this.log.d(LOG_TAG, "LogWriterStopped<<<");
        }
    }
}
