/*
 * Watches Wi-Fi connectivity and, while online, runs ARP-table monitoring on an alarm schedule,
 * prompting the user about open networks or ARP conflicts. Each request reaches handleRequest; the
 * first one registers two local receivers. On a connectivity change the service stops monitoring
 * and itself when offline, disconnects blacklisted access points, or starts monitoring and may
 * show the open-network query. User-settings broadcasts re-enter through a self-addressed
 * connectivity request, or stop monitoring directly. Static flags guard start/stop against
 * repeats, and a static counter limits how many ARP-conflict queries are launched.
 */
package com.zenrivio.wifiprotection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.intel.android.log.Tracer;
import com.zenrivio.commandService.BaseCommandService;
import com.zenrivio.commandService.ConnectivityHelper;
import com.zenrivio.utils.AlarmHelper;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.SettingsStorage;
import com.ixsarix.dataStorage.SecureDataStore;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.BitSet;
import java.util.List;

public class OpenWiFiIdentifier extends BaseCommandService {

    /**
     * Static so the state outlives individual service instances; it is checked and changed inside
     * the locked blocks of startMonitoring and stopMonitoring.
     */
    private static boolean monitoringActive = false;
    /**
     * Cleared on the first valid request and never reset, so the receivers are registered only
     * once per process.
     */
    private static boolean receiversPending = true;
    /**
     * Number of ARP-issue alerts already handled; a new query is launched only when a broadcast's
     * counter exceeds it.
     */
    private static int queryCount = 0;

    private final BroadcastReceiver userSettingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                Tracer.debug("OpenWiFiIdentifier", "Got intent - " + intent.getAction());
            }

            // Only the user-settings action with extras changes monitoring; a missing Action_Value
            // reads as false and therefore disables it.
            if (isAction(intent, "WIFI_PROTECTION_USER_SETTINGS")) {
                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    setMonitoring(bundle.getBoolean("Action_Value"));
                }
            }
        }
    };

    private final BroadcastReceiver arpIssueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                Tracer.debug("OpenWiFiIdentifier", "IssueDetected Got intent - " + intent.getAction());
            }

            if (isAction(intent, "WIFI_PROTECTION_ARP_ISSUE_DETECTED")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // While a conflict query is already open, the new issue is only counted, so a
                    // later broadcast needs a higher counter to open another.
                    if (ARPDetectionQueryActivity.isActive()) {
                        if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                            Tracer.debug("OpenWiFiIdentifier", "Query already active" + intent.getAction());
                        }
                        queryCount++;
                        return;

                    }

                    // A visible open-network query is told through a local popUp broadcast, and
                    // handling continues.
                    if(OpenWifiQueryActivity.isActive()){
                        Intent popUp   = new Intent("com.net.wifi.issue.popUp");
                        LocalBroadcastManager.getInstance(OpenWiFiIdentifier.this.getApplicationContext()).sendBroadcast(popUp);
                    }
                    
                    String connectedSSID = bundle.getString("connect_AP");
                    String clashedSSID = bundle.getString("clashed_AP");
                    int popUpCounter = bundle.getInt("counter");

                    // Example: with queryCount 2, counter 3 opens the query and raises queryCount
                    // to 3, while a repeat of 2 or 3 is ignored. FLAG_ACTIVITY_NEW_TASK is
                    // required because the activity starts from a service context.
                    if (popUpCounter > queryCount) {
                        Intent intentNotification = new Intent(OpenWiFiIdentifier.this,
                                ARPDetectionQueryActivity.class);
                        intentNotification.putExtra("connect_AP", connectedSSID);
                        intentNotification.putExtra("clashed_AP", clashedSSID);
                        intentNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        OpenWiFiIdentifier.this.startActivity(intentNotification);
                        queryCount++;

                    }
                }
            }
        }
    };

    /**
     * On API 19+ MonitorNetwork cancels its own schedule; below that the repeating alarm is
     * cancelled by rebuilding a PendingIntent with the same component and request code 0, which
     * AlarmManager matches.
     */
    public static void cancelMonitoringAlarm(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            MonitorNetwork.cancelAlarm();
        } else {
            Context appContext = context.getApplicationContext();
            Intent intent = new Intent(appContext, MonitorNetwork.class);
            PendingIntent alarmIntent = PendingIntent.getService(appContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) appContext
                    .getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(alarmIntent);
        }
    }

    /**
     * Enabling does not start monitoring directly: it sends this service a connectivity-change
     * request carrying the current offline state, so handleRequest applies the blacklist,
     * whitelist and open-network rules. Disabling stops at once.
     */
    private synchronized void setMonitoring(boolean monitoringEnabled) {
        if (monitoringEnabled) {
            Context appContext = getApplicationContext();
            boolean noConnectivity = !ConnectivityHelper.isConnected(appContext);
            Intent intentRequest = QuaveVexIntents.CONNECTIVITY_CHANGE.toIntent(appContext)
                    .setClass(appContext, OpenWiFiIdentifier.class)
                    .putExtra("noConnectivity", noConnectivity);
            appContext.startService(intentRequest);
        } else {
            stopMonitoring();
        }
    }

    private boolean isAction(Intent intent, String action) {
        return intent != null && intent.getAction() != null && intent.getAction().equals(action);
    }

    /**
     * Returns true only when the connected SSID matches a saved configuration that allows none of
     * WPA_EAP, WPA_PSK, IEEE8021X or WPA2_PSK; any missing manager, info, list or SSID gives
     * false.
     */
    private boolean isOpenNetwork() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return false;
        }

        String currentSSID = wifiInfo.getSSID();
        List<WifiConfiguration> configList = wifiManager.getConfiguredNetworks();
        if (configList == null || currentSSID == null) {
            return false;
        }

        for (WifiConfiguration config : configList) {
            if (config == null) {
                continue;
            }

            // WifiInfo reports UTF-8 SSIDs in quotes, so both the quoted and raw forms of
            // config.SSID are compared; "" + config.SSID turns a null SSID into the text "null"
            // rather than throwing.
            if (currentSSID.equalsIgnoreCase("\"" + config.SSID + "\"")
                    || currentSSID.equalsIgnoreCase("" + config.SSID)) {

                BitSet keyMgmt = config.allowedKeyManagement;
                boolean isWPA_EAP = keyMgmt.get(WifiConfiguration.KeyMgmt.WPA_EAP);
                boolean isWPA_PSK = keyMgmt.get(WifiConfiguration.KeyMgmt.WPA_PSK);
                boolean isIEEE8021X = keyMgmt.get(WifiConfiguration.KeyMgmt.IEEE8021X);
                boolean isWPA2_PSK = keyMgmt.get(WifiConfiguration.KeyMgmt.WPA2_PSK);

                if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                    Tracer.debug("OpenWiFiIdentifier", "isWPA_EAP = " + isWPA_EAP);
                    Tracer.debug("OpenWiFiIdentifier", "isWPA_PSK = " + isWPA_PSK);
                    Tracer.debug("OpenWiFiIdentifier", "isIEEE8021X = " + isIEEE8021X);
                    Tracer.debug("OpenWiFiIdentifier", "isWPA2_PSK = " + isWPA2_PSK);
                }

                // A secured match does not end the search, because another saved entry with the
                // same SSID may still be open.
                if (isWPA_EAP || isWPA_PSK || isIEEE8021X || isWPA2_PSK) {
                    continue;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The configured interval in seconds is clamped to 1..60 and converted to milliseconds: 90
     * gives 60000, 0 or -5 gives 1000, 15 gives 15000.
     */
    private long getScanIntervalMillis() {
    	ConfigManager cfg = ConfigManager.getInstance(getApplicationContext());
        long interval = cfg.getArpScanInterval();
        if(interval > 60) {
        	interval = 60;
        }else if(interval <=0){
        	interval=1;
        }
        return interval * 1000L;
    }

    private void startMonitoring() {
        synchronized ("OpenWiFiIdentifier") {
            if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                Tracer.debug("OpenWiFiIdentifier", "Starting Monitoring ARPTABLE");
            }
            // Repeated starts are no-ops until stopMonitoring clears the flag.
            if (monitoringActive) {
                return;
            }

            monitoringActive = true;

            long interval = getScanIntervalMillis();
            
            ArpMonitor.getInstance().start();
 
            Context appContext = getApplicationContext();

            Intent intent = new Intent(appContext,MonitorNetwork.class);
            PendingIntent alarmIntent = PendingIntent.getService(appContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) appContext
                    .getSystemService(Context.ALARM_SERVICE);
            
            long now = System.currentTimeMillis();
            long start = now;
                       
            // On API 19+ a single exact alarm is set one interval ahead after
            // MonitorNetwork.startScheduling; older versions get a repeating alarm that first
            // fires now and then every interval. RTC alarms do not wake the device.
            if (Build.VERSION.SDK_INT >= 19) {
                MonitorNetwork.startScheduling();
                start += interval;
                AlarmHelper.setExact(alarmManager, AlarmManager.RTC, start,
                        alarmIntent);
            } else {
                AlarmHelper.setRepeating(alarmManager, AlarmManager.RTC, start,
                        interval, alarmIntent);
            }

            if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                Tracer.debug("OpenWiFiIdentifier", "Started Monitoring ARPTABLE");
            }
        }
    }

    public void stopMonitoring() {
        synchronized ("OpenWiFiIdentifier") {
            Context appContext = getApplicationContext();

            if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                Tracer.debug("OpenWiFiIdentifier", "Stoping ARPTABLE Monitor");
            }
            // Returning early here means the ARP-issue flag below is cleared only by an actual
            // stop.
            if (!monitoringActive) {
                return;
            }

            monitoringActive = false;

            cancelMonitoringAlarm(appContext);

            ArpMonitor.getInstance().stop();
            MonitorNetwork.stopMonitor();
            SettingsStorage.getInstance(appContext).setArpIssueDetected(false);

            if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                Tracer.debug("OpenWiFiIdentifier", "Stopped Monitoring ARPTABLE");
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service is driven only by start requests.
        return null;
    }

    @Override
    protected void handleRequest(Intent intent) {

        if (intent == null || intent.getAction() == null) {
            if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                Tracer.debug("OpenWiFiIdentifier", "Got NULL intent or intentAction ignoring");
            }
            return;
        }

        // Receivers are registered lazily on the first request that has an action.
        if (receiversPending) {
            receiversPending = false;
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(userSettingsReceiver,
                    new IntentFilter("WIFI_PROTECTION_USER_SETTINGS"));
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(arpIssueReceiver,
                    new IntentFilter("WIFI_PROTECTION_ARP_ISSUE_DETECTED"));
        }

        if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
            Tracer.debug("OpenWiFiIdentifier", "Got intent - " + intent.getAction());
        }

        // Only connectivity-change actions are acted on; any other action is just logged.
        if ((QuaveVexIntents.CONNECTIVITY_CHANGE.equals(QuaveVexIntents.fromAction(intent.getAction())))) {

            // Each connectivity change resets the stored issue flag before deciding what to do.
            SettingsStorage.getInstance(getApplicationContext()).setArpIssueDetected(false);
            // A missing extra defaults to false, so the request counts as online.
            boolean isOnline = !intent.getBooleanExtra("noConnectivity", false);
            if (!isOnline) {

                if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                    Tracer.debug("OpenWiFiIdentifier", "Wifi Disconnected");
                }

                stopMonitoring();

                // Once offline, monitoring is torn down before the service stops itself.
                this.stopSelf();
            } else {

                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                        Context.WIFI_SERVICE);

                // The blacklist is checked by BSSID before the whitelist by SSID, so a blacklisted
                // access point is disconnected even if its name is whitelisted.
                String connectedBSSID = wifiManager.getConnectionInfo().getBSSID();

                if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                    Tracer.debug("OpenWiFiIdentifier", "Connected to WiFi");
                }

                if (SecureDataStore.getInstance(getApplicationContext())
                        .isBlacklistedAp(connectedBSSID)) {

                    if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                        Tracer.debug("OpenWiFiIdentifier", connectedBSSID + " is black listed AP");
                    }
                    stopMonitoring();
                    // Monitoring is stopped before the blacklisted network is dropped.
                    BlacklistedApHandler.disconnect(wifiManager);
                } else if (SecureDataStore.getInstance(getApplicationContext())
                        .isWhitelistedAp(wifiManager.getConnectionInfo().getSSID())) {
                    // Whitelisted networks are monitored but never trigger the open-network query.
                    startMonitoring();

                    if (Tracer.isLoggable("OpenWiFiIdentifier", 3)) {
                        Tracer.debug("OpenWiFiIdentifier", wifiManager.getConnectionInfo().getSSID()
                                + " is white listed AP");
                    }

                } else {

                    // Monitoring starts for any other network. The open-network query is shown
                    // only if no query activity is open and the user has not suppressed it.
                    startMonitoring();

                    if (isOpenNetwork()) {
                        if (!OpenWifiQueryActivity.isActive() && !ARPDetectionQueryActivity.isActive()
                                && !SecureDataStore.getInstance(getApplicationContext()).isOpenWifiQuerySuppressed()) {
                            Intent queryIntent = new Intent();
                            queryIntent.setClass(this, OpenWifiQueryActivity.class);
                            queryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(queryIntent);
                        }
                    }
                }
            }
        }
    }
}
