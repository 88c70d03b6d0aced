/*
 * Runs an Android bound service that gives one authenticated client process a Binder interface for
 * threat scanning, updates, licensing, app settings and device settings. A client binds and
 * receives the auth stub. It then calls getSessionKey, which creates an MdmAuthenticator for its
 * pid. Next it calls getConnMgr with a string that authenticator must accept; only then is the
 * control stub returned and the ClientSession filled with that pid, string, MdmAuth and the
 * process's packages. Most control methods compare the Binder calling pid with the session pid,
 * forward to ThreatManager, AppSettings, DeviceInfo or DeviceSettings, and turn any failure into
 * IllegalStateException. The session ends through shutdownSession on unbind, closeSession, removal
 * of a client package, failed re-authentication after a blacklist change, or service destruction.
 */
package com.zenrivio.mdm.connmgr;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseService;
import com.zenrivio.apps.AppList;
import com.zenrivio.apps.AppSettings;
import com.zenrivio.device.DeviceInfo;
import com.zenrivio.device.DeviceSettings;
import com.zenrivio.mdm.auth.BlackList;
import com.zenrivio.mdm.auth.MdmAuth;
import com.zenrivio.mdm.auth.MdmAuthenticator;
import com.zenrivio.mdmconnectionmanager.resources.R;
import com.zenrivio.status.StatusChecker;
import com.zenrivio.threat.SecurityLogEntry;
import com.zenrivio.threat.ThreatManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The service is its own BlackList and package-removal listener, so both events can end the
 * current session. It adds itself to the receiver in registerRemoveReceiver and passes itself to
 * the blacklist's start in getConnMgr.
 */
public class MdmConnMgrService extends BaseService implements
        BlackList.Listener, AppRemoveReceiver.PackageRemovedListener {
    /**
     * Holds the single client allowed to use connMgrStub. A pid of -1 means no client, which
     * getConnMgr treats as free to claim.
     */
    private ClientSession session = new ClientSession();
    /**
     * Maps a calling pid to the authenticator created for it in getSessionKey. getConnMgr and
     * onBlackListChanged only look entries up, so a process that never asked for a session key
     * cannot be authenticated. Every access is wrapped in synchronized(clientAuths) because binder
     * calls arrive on several threads.
     */
    protected Map<Integer, MdmAuthenticator> clientAuths = new HashMap<Integer, MdmAuthenticator>();
    /**
     * Set in onCreate and again when a client is accepted, and cleared in onDestroy. A call after
     * clearing hits a NullPointerException inside the try blocks, which reaches the client as
     * IllegalStateException.
     */
    protected ThreatManager threatManager = null;
    /**
     * Used by applyLicense and shutdownSession. onDestroy nulls it only after its own
     * shutdownSession call, so that call can still reach clearLicense.
     */
    protected LicenseHelper licenseHelper = null;
    /**
     * Non-null only while a package-removed receiver is registered. The synchronized register and
     * unregister methods test it, so neither registration nor unregistration happens twice.
     */
    protected AppRemoveReceiver removeReceiver = null;
    private final static String TAG = "MDM";

    /**
     * Keeps the accepted client's pid, the string it authenticated with, its MdmAuth, and the
     * package names of its process captured once at setClient. Every method is synchronized, so
     * binder threads and broadcast callbacks see a consistent pid and package set.
     */
    class ClientSession {
        private String pkgs[] = null;
        private int pid = -1;
        private String sessionKey = null;
        private MdmAuth auth = null;

        /**
         * Clears only the pid and the packages; the key and auth stay until the next setClient.
         * With the pid at -1, checkCaller refuses callers and hasPackage matches nothing.
         */
        public synchronized void reset() {
            pid = -1;
            pkgs = null;
        }

        public synchronized void setClient(int pid, String sessionKey,
                MdmAuth auth) {
            this.pid = pid;
            this.sessionKey = sessionKey;
            this.auth = auth;
            // Packages come from the running process list at the moment of binding. If the pid is
            // not listed, pkgs stays null and later package removals never match this session.
            this.pkgs = getPackagesForPid(this.pid);
        }

        /**
         * Linear exact-match scan over the captured names. It returns false when no packages were
         * captured, for example after reset.
         */
        public synchronized boolean hasPackage(String packageName) {
            boolean ret = false;

            if (this.pkgs != null) {
                for (String pkg : pkgs) {
                    if (pkg.equals(packageName)) {
                        ret = true;
                        break;
                    }
                }
            }

            return ret;
        }

        public synchronized int getPid() {
            return this.pid;
        }

        public synchronized String getSessionKey() {
            return this.sessionKey;
        }

        public synchronized MdmAuth getAuth() {
            return this.auth;
        }
    }

    /**
     * Fixed value reported by getMdmMode; nothing in this service changes it.
     */
    private int mdmMode = 3;

    /**
     * Control interface handed out only by getConnMgr. Its methods run on binder threads. The
     * guarded ones call checkCaller first, so a process holding this binder is refused unless its
     * pid equals the session pid.
     */
    private final IMdmConnMgr.Stub connMgrStub = new IMdmConnMgr.Stub() {

        // getCallingPid is Binder's static accessor and is valid while an incoming transaction is
        // handled. After reset the session pid is -1, so every call is refused.
        // IllegalStateException is among the exception types Binder carries back to the remote
        // caller.
        private void checkCaller() {
            if (getCallingPid() != session.getPid()) {
                throw new IllegalStateException("Unauthorized user.");
            }
        }

        // Accepts interval 0 or 1, day 0 to 6, hour 0 to 23 and minute 0 to 59, all inclusive.
        // Example: (1, 6, 23, 59) passes, while (2, 0, 0, 0) or (0, 7, 12, 0) throws before
        // ThreatManager is touched.
        private void checkSchedule(int interval, int day, int hour, int min) {
            if ((interval != 0 && interval != 1)
                    || day < 0 || day > 6 || hour < 0 || hour > 23 || min < 0
                    || min > 59) {
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, callerTag()
                            + " Argument wrong interval = " + interval
                            + " weeDay = " + day + " hour = " + hour
                            + " minute = " + min);
                }
                throw new IllegalStateException("Wrong scheduled arguments.");
            }
        }

        // Pattern shared by the ThreatManager setters below: debug-log the calling frame, refuse
        // foreign pids, forward the flag, and log then wrap any exception, a null threatManager
        // included, in IllegalStateException. checkCaller sits outside the try, so its own
        // exception is not wrapped a second time.
        @Override
        public void setRealTimeScan(boolean enabled) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }

            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                // Only the boolean is forwarded; what the flag turns on or off is decided inside
                // ThreatManager.
                threats.setRealTimeScan(enabled);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setScanOnInstall(boolean enabled) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }

            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                threats.setScanOnInstall(enabled);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setScanMessages(boolean enabled) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }

            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                threats.setScanMessages(enabled);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setScanFiles(boolean enabled) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }

            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                threats.setScanFiles(enabled);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setScanCompressed(boolean enabled) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }

            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                threats.setScanCompressed(enabled);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setScanPrograms(boolean enabled) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }

            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                threats.setScanPrograms(enabled);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setAutoUpdate(boolean enabled) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }

            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                threats.setAutoUpdate(enabled);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setScheduledScan(boolean enabled) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }

            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                threats.setScheduledScan(enabled);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void registerListener(IMdmConnMgrListener listener) {
            checkCaller();

            if (listener == null) {
                throw new IllegalArgumentException(
                        "listener shouldn't be null!");
            }

            try {
                ThreatManager threats;
                threats = threatManager;
                threats.registerListener(listener);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        // Mirrors registerListener: pid check, null rejected unwrapped, removal delegated to
        // ThreatManager.
        @Override
        public void unregisterListener(IMdmConnMgrListener listener) {
            checkCaller();

            if (listener == null) {
                throw new IllegalArgumentException(
                        "listener shouldn't be null!");
            }

            try {
                ThreatManager threats;
                threats = threatManager;
                threats.unregisterListener(listener);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setScanSchedule(int interval, int day, int hour, int min) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();
            checkSchedule(interval, day, hour, min);
            try {
                ThreatManager threats;
                threats = threatManager;
                threats.setScanSchedule(interval, day, hour, min);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        // Same order and ranges as setScanSchedule, applied to the update schedule.
        @Override
        public void setUpdateSchedule(int interval, int day, int hour, int min) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();
            checkSchedule(interval, day, hour, min);
            try {
                ThreatManager threats;
                threats = threatManager;
                threats.setUpdateSchedule(interval, day, hour, min);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        // Gives the current binder thread a Looper if it has none. Looper.prepare throws when the
        // thread already has one, hence the check. Binder threads are reused, so a Looper prepared
        // here stays attached to that thread for later calls.
        protected void prepareLooper() {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        }

        @Override
        public void startScan() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();
            // The Looper is prepared before delegating, so ThreatManager runs on a thread that has
            // one. startUpdate and getUpdateStatus do the same; the stop and query calls do not.
            prepareLooper();
            try {
                ThreatManager threats;
                threats = threatManager;
                threats.startScan();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void startUpdate() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();
            prepareLooper();
            try {
                ThreatManager threats;
                threats = threatManager;
                threats.startUpdate();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        // Stopping needs no Looper preparation; it is otherwise the same check, delegate and wrap
        // sequence.
        @Override
        public void stopScan() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();
            try {
                ThreatManager threats;
                threats = threatManager;
                threats.stopScan();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void stopUpdate() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();
            try {
                ThreatManager threats;
                threats = threatManager;
                threats.stopUpdate();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void clearSecurityLogs() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();
            try {
                ThreatManager threats;
                threats = threatManager;
                threats.clearSecurityLogs();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getUpdateStatus() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();
            prepareLooper();
            try {
                ThreatManager threats;
                threats = threatManager;
                // ThreatManager's status string is returned to the client as it is.
                return threats.getUpdateStatus();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        // Applies the license held in the MdmAuth stored when getConnMgr accepted the client. A
        // missing auth or licenseHelper raises NullPointerException inside the try and comes back
        // as IllegalStateException.
        @Override
        public void applyLicense() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();
            try {
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, callerTag() + " license = "
                            + session.getAuth().license);
                }
                licenseHelper.applyLicense(session.getAuth().license);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean isScanRunning() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                return threats.isScanRunning();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setAppMonitoring(boolean enable) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                // AppSettings, like DeviceInfo and DeviceSettings below, is fetched through
                // getInstance on the application context at each call rather than kept in a field.
                // Only the flag is forwarded.
                AppSettings.getInstance(getApplicationContext()).setMonitoring(enable);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean isUpdateRunning() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                return threats.isUpdateRunning();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setAppNotifications(boolean enable) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                AppSettings.getInstance(getApplicationContext()).setNotifications(enable);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean isProtectionEnabled() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                return threats.isProtectionEnabled();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setAppReporting(boolean enable) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                AppSettings.getInstance(getApplicationContext()).setReporting(enable);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getDatVersion() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                return threats.getDatVersion();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public long getLastScanTime() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                return threats.getLastScanTime();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean isInitialized() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                return threats.isInitialized();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean isActivated() {
            // Reads the activation flag from StorageSettings.
            boolean ret = StorageSettings.getInstance(getApplicationContext())
                    .isActivated();
            return Boolean.valueOf(ret);
        }

        // True only when StorageSettings holds a pending request string that is neither null nor
        // empty; TextUtils.isEmpty covers both cases.
        @Override
        public boolean hasPendingRequest() {
            boolean ret = false;
            String request = StorageSettings.getInstance(getApplicationContext())
                    .getPendingRequest();
            ret = !TextUtils.isEmpty(request);
            return ret;
        }

        @Override
        public int getMdmMode() {
            return mdmMode;
        }

        @Override
        public String getDeviceId() {
            return StorageSettings.getInstance(getApplicationContext()).getDeviceId();
        }

        // Copies each entry's time and description into an IPCSecurityLog, keeping the input order
        // and presizing the list to the input size. Empty input gives an empty list; null input
        // throws, and the calling method wraps that exception.
        protected List<IPCSecurityLog> convertLogs(
                List<SecurityLogEntry> dbLogs) {
            List<IPCSecurityLog> outLogs = new ArrayList<IPCSecurityLog>(
                    dbLogs.size());

            for (SecurityLogEntry l : dbLogs) {
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, callerTag() + " Time = " + l.getTime()
                            + "Desc = " + l.getDescription());
                }
                outLogs.add(new IPCSecurityLog(l.getTime(), l.getDescription()));
            }

            return outLogs;
        }

        // Rebuilds a Locale from its three string parts. Each part must be non-null or the call is
        // refused before ThreatManager is reached. Example: ("en", "US", variant) gives a locale
        // with language en and country US, which is passed to getSecurityLogs.
        @Override
        public List<IPCSecurityLog> getSecurityLogs(String mLanguage,
                String mCountry, String mVariant) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            if (mLanguage == null || mCountry == null || mVariant == null) {
                throw new IllegalStateException("Locale argument error.");
            }

            Locale locale = new Locale(mLanguage, mCountry, mVariant);
            try {
                ThreatManager threats;
                List<SecurityLogEntry> infos;

                threats = threatManager;
                infos = threats.getSecurityLogs(locale);

                // Entries are converted to the IPC type before returning, so the client receives
                // IPCSecurityLog objects rather than SecurityLogEntry.
                return convertLogs(infos);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public List<IPCSecurityLog> getAllSecurityLogs() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                ThreatManager threats;
                List<SecurityLogEntry> infos;

                threats = threatManager;
                infos = threats.getAllSecurityLogs();

                return convertLogs(infos);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public List<Threat> getAllThreats() {
            // Returns ThreatManager's list directly, and logs with a fixed method name instead of
            // callerTag.
            try {
                ThreatManager threats;
                List<Threat> infos;

                threats = threatManager;
                infos = threats.getAllThreats();

                return infos;
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, "getAllThreats() exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public long getLastUpdateTime() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                return threats.getLastUpdateTime();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public long getNextScanTime() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                return threats.getNextScanTime();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        // Builds a fresh StatusChecker on every call and returns its verdict; nothing is cached
        // between calls.
        @Override
        public boolean isStatusOk() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            boolean ret = false;

            try {
                StatusChecker checker;
                checker = new StatusChecker(getApplicationContext());
                ret = checker.isOk();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }

            return ret;
        }

        @Override
        public long getNextUpdateTime() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                ThreatManager threats;
                threats = threatManager;
                return threats.getNextUpdateTime();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public int getDeviceStatus() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                // The status int from DeviceInfo is passed through without interpretation.
                return DeviceInfo.getInstance(getApplicationContext()).getStatus();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public List<String> getDeviceEntries() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                return DeviceInfo.getInstance(getApplicationContext()).getEntries();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public List<String> getAppList() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                // A new AppList is built per call, so the package names reflect the moment of the
                // call.
                return new AppList(getApplicationContext())
                        .getPackages();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setDeviceMode(int mode) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                // The mode is forwarded to DeviceSettings without the range checks that the
                // schedule arguments get.
                DeviceSettings.getInstance(getApplicationContext()).setMode(mode);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setDeviceEnabled(boolean toggle) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                DeviceSettings.getInstance(getApplicationContext()).setEnabled(toggle);
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }

        // Lets the client end its own session. After shutdownSession resets the pid, this same
        // stub refuses that client until it passes getConnMgr again.
        @Override
        public void closeSession() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag());
            }
            checkCaller();

            try {
                shutdownSession();
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }
    };

    /**
     * Stub that onBind returns to every binder. It offers only session-key creation and the
     * authenticated hand-out of connMgrStub.
     */
    private final IMdmConnMgrAuth.Stub binderStub = new IMdmConnMgrAuth.Stub() {

        // Looks up the caller's authenticator by pid and asks it to authenticate the given string;
        // with no authenticator or a null result the method returns null. Authenticator exceptions
        // become IllegalStateException before any session state changes.
        @Override
        public IBinder getConnMgr(String packageName) {
            IBinder ret = null;
            int callingPid = getCallingPid();
            // The session pid is read once here, and the grant decision below uses this snapshot.
            int clientPid = session.getPid();
            MdmAuth mdmauth = null;

            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag() + " callingPid = " + callingPid
                        + " Client pid =  " + session.getPid());
            }

            try {
                MdmAuthenticator mdmauths = null;

                synchronized (clientAuths) {
                    mdmauths = clientAuths.get(callingPid);
                }

                if (mdmauths != null) {
                    mdmauth = mdmauths.authenticate(packageName);
                }
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }

            // Example: with session pid -1, caller 4100 is accepted as the new client. With
            // session pid 3900 still in the process list and caller 4100, neither branch matches
            // and null is returned. With 3900 no longer listed, 4100 replaces it.
            if (mdmauth != null) {
                // A new client may bind when no client is set or the previous one is gone.
                if (clientPid == -1
                        || (clientPid != callingPid && isPidGone(clientPid))) {
                    ret = connMgrStub;
                    // threatManager is refreshed, the session is filled, and the removal receiver,
                    // blacklist and ThreatLogger are started; shutdownSession undoes each of
                    // these.
                    threatManager = ThreatManager.getInstance(getApplicationContext());
                    // The authenticated string is stored as the session key, and
                    // onBlackListChanged re-authenticates this same string later. The process's
                    // packages are captured in this call.
                    session.setClient(callingPid, packageName, mdmauth);
                    registerRemoveReceiver();

                    BlackList vBlackList;
                    vBlackList = BlackList.getInstance(
                            MdmConnMgrService.this, R.raw.vkblacklist);
                    // The service, which implements BlackList.Listener, is passed to start.
                    // shutdownSession stops the instance fetched with the same resource id.
                    vBlackList.start(MdmConnMgrService.this);

                    ThreatLogger.getInstance().setEnabled(true);
                } else if (clientPid == callingPid
                        && mdmauth.equals(session.getAuth())) {
                    // A repeat request from the same pid with an auth equal to the stored one gets
                    // the stub again without touching session state. The same pid with a different
                    // auth gets null.
                    ret = connMgrStub;
                }
            }

            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag() + " binder = " + ret);
            }
            return ret;
        }

        // Creates an authenticator for a first-time pid under the map lock, then asks it for a key
        // outside the lock; repeated calls from one pid reuse the same authenticator. This call
        // must come before getConnMgr, which only looks authenticators up.
        @Override
        public String getSessionKey() {
            Integer callingPid = getCallingPid();
            MdmAuthenticator mdmauths = null;

            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag() + " callingPid = " + callingPid);
            }

            synchronized (clientAuths) {
                mdmauths = clientAuths.get(callingPid);

                if (mdmauths == null) {
                    // One authenticator per calling pid, built with the service as its context and
                    // keyed so that different pids never share one.
                    mdmauths = new MdmAuthenticator(MdmConnMgrService.this);
                    clientAuths.put(callingPid, mdmauths);
                }
            }

            try {
                String ret = mdmauths.getSessionKey();

                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, callerTag() + " sessionKey created");
                }
                return ret;
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, 5)) {
                    Logger.warn(TAG, callerTag() + " exception!", e);
                }
                throw new IllegalStateException(e);
            }
        }
    };

    // Shuts the session down when the current client no longer authenticates.
    @Override
    public void onBlackListChanged() {
        // Re-runs authentication for the session's pid and stored key. Exceptions are only logged
        // and leave mdmauth null, so an authenticator failure counts as unlicensed. With no active
        // session the pid is -1, no authenticator is found, and shutdownSession runs again on the
        // already reset state.
        boolean isLicensed = false;
        MdmAuth mdmauth = null;
        int pid = session.getPid();

        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, callerTag());
        }

        try {
            MdmAuthenticator mdmauths = null;

            synchronized (clientAuths) {
                mdmauths = clientAuths.get(pid);
            }

            if (mdmauths != null) {
                // Authenticates the stored session key, that is, the string the client gave to
                // getConnMgr.
                mdmauth = mdmauths.authenticate(session.getSessionKey());
            }
        } catch (Exception e) {
            if (Logger.isLoggable(TAG, 5)) {
                Logger.warn(TAG, callerTag() + " exception!", e);
            }
        }

        if (mdmauth != null) {
            isLicensed = true;
        } else {
            isLicensed = false;
        }

        if (!isLicensed) {
            shutdownSession();
        }
    }

    @Override
    public void onPackageRemoved(String pkgName) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, callerTag());
        }
        // Ends the session only when the removed package was among those in the client's process
        // at bind time; other removals are ignored.
        if (session.hasPackage(pkgName)) {
            shutdownSession();
        }
    }

    /**
     * Treats a pid as gone unless it appears in ActivityManager's running process list. getConnMgr
     * uses this to let a new process replace a client that stopped without unbinding.
     */
    protected boolean isPidGone(int pid) {
        boolean ret = true;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for (RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                ret = false;
                break;
            }
        }

        return ret;
    }

    /**
     * Builds a log prefix from the process and thread ids and the stack frame at a fixed depth of
     * three in the current stack, giving that frame's file, line, class and method. Every call
     * sits inside an isLoggable guard, so the stack walk happens only when that logging is on.
     */
    String callerTag() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        StackTraceElement st = sts[3];
        String out = "Pid: " + android.os.Process.myPid() + " Tid: "
                + android.os.Process.myTid() + " File: " + st.getFileName()
                + ", " + "Line: " + st.getLineNumber() + ", :"
                + st.getClassName() + "::" + st.getMethodName();
        return out;
    }

    /**
     * Returns the package list of the first running process entry with this pid, or null when none
     * matches.
     */
    protected String[] getPackagesForPid(int pid) {
        String[] ret = null;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for (RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                ret = info.pkgList;
                break;
            }
        }

        return ret;
    }

    /**
     * Undoes what getConnMgr set up and leaves the service ready for a new client. It is reached
     * from onUnbind, onDestroy, closeSession, onBlackListChanged and onPackageRemoved, so it can
     * run more than once for one session. licenseHelper must still be set when it runs.
     */
    protected void shutdownSession() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, callerTag());
        }

        // Stop the license
        licenseHelper.clearLicense();

        // Reset the session.
        session.reset();

        // Unregister the remove receiver.
        unregisterRemoveReceiver();

        BlackList vBlackList;
        vBlackList = BlackList.getInstance(this, R.raw.vkblacklist);
        vBlackList.stop();

        // ThreatLogger is switched off last, matching its enabling as the last step of accepting a
        // client.
        ThreatLogger.getInstance().setEnabled(false);
    }

    /**
     * Creates and registers at most one receiver; a call while one is registered does nothing. The
     * listener is added before registration, so a broadcast delivered after registration always
     * finds it.
     */
    protected synchronized void registerRemoveReceiver() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, callerTag() + removeReceiver);
        }

        if (removeReceiver == null) {
            removeReceiver = new AppRemoveReceiver();
            removeReceiver.addListener(this);
            IntentFilter infilter = new IntentFilter();
            infilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // The receiver listens both for the platform package-removed broadcast and for the
            // extra action from QuaveVexIntents. The "package" data scheme is required for
            // package broadcasts to match this filter.
            infilter.addAction(QuaveVexIntents.VZW_PACKAGE_REMOVED.toString());
            infilter.addDataScheme("package");
            // Registered on the application context, which is the same context
            // unregisterRemoveReceiver uses.
            getApplicationContext().registerReceiver(removeReceiver, infilter);

            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, callerTag() + removeReceiver);
            }
        }
    }

    /**
     * Detaches the listener, unregisters the receiver and drops the field, so a later
     * registerRemoveReceiver creates a fresh one. With no receiver it does nothing, which stops
     * repeated shutdownSession calls from calling unregisterReceiver twice; that call throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    protected synchronized void unregisterRemoveReceiver() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, callerTag() + removeReceiver);
        }

        if (removeReceiver != null) {
            removeReceiver.removeListener(this);
            getApplicationContext().unregisterReceiver(removeReceiver);
            removeReceiver = null;
        }
    }

    @Override
    public IBinder onBind(Intent it) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, callerTag());
        }
        // Every bind, whatever the intent, gets the auth stub; the control stub is reachable only
        // through getConnMgr.
        return binderStub;
    }

    @Override
    public void onCreate() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, callerTag());
        }
        super.onCreate();
        // Starts with no client. The license helper and threat manager are fetched before any
        // binder call can arrive, since binding follows creation.
        session.reset();
        licenseHelper = LicenseHelper
                .getInstance(getApplicationContext());
        threatManager = ThreatManager.getInstance(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, callerTag() + " Client pid =  "
                    + session.getPid());
        }
        // Shuts the session down while licenseHelper is still set, then drops both shared helpers.
        shutdownSession();
        licenseHelper = null;
        threatManager = null;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent it) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, callerTag() + " Client pid =  "
                    + session.getPid());
        }
        // Any unbind ends the session; the superclass result is returned unchanged.
        shutdownSession();
        return super.onUnbind(it);
    }
}
