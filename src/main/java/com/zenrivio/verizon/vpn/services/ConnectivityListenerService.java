/*
 * Runs a background Android service that tracks the device's active network and mirrors the VPN
 * state in a notification. onCreate takes the shared protection controller, connection state and
 * partner VPN manager. When the safe-wifi component is enabled, it also builds the notification
 * helper and the receivers and, with auto start on, registers for connectivity broadcasts;
 * otherwise it stops itself. Each start request puts the service in the foreground on Android O
 * and above, registers it as a VPN state listener and refreshes the connection state. VPN
 * callbacks then show or cancel the notification, and onDestroy stops the receiver and drops the
 * listener.
 */
package com.zenrivio.verizon.vpn.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.vpn.exception.SDKException;
import com.zenrivio.android.vpn.result.data.VPNState;
import com.zenrivio.android.vpn.result.listener.VpnStateListener;
import com.zenrivio.partner.PartnerVpnManager;
import com.zenrivio.verizon.vpn.R;
import com.zenrivio.verizon.vpn.handlers.ConnectivityChangeHandler;
import com.zenrivio.verizon.vpn.receiver.SystemIntentReceiver;
import com.zenrivio.verizon.vpn.services.jobScheduler.ConnectivityListener;
import com.zenrivio.verizon.vpn.services.jobScheduler.ConnectivityReceiver;
import com.zenrivio.verizon.vpn.ui.networkProtected.NetworkProtectionController;
import com.zenrivio.verizon.vpn.ui.notification.ProtectionNotificationHelper;
import com.zenrivio.verizon.vpn.utils.NetworkUtils;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;

/*
* this service stay in background and listen to the network changed.
* <p>If the app's task is removed, Alarm manager in onTaskRemoved will start
* service again</p>*/

public class ConnectivityListenerService extends Service implements VpnStateListener, ConnectivityListener {

    private static final String TAG = ConnectivityListenerService.class.getName();
    /**
     * Shared controller told about wifi connects and disconnects by updateConnectionState, and
     * stopped in onDestroy.
     */
    private NetworkProtectionController networkProtection;
    /**
     * Process-wide singleton that updateConnectionState writes the current network type and SSID
     * into.
     */
    private ConnectionState connectionState;
    private PartnerVpnManager partnerManager;
    /**
     * Set only on the enabled-component path of onCreate; vpnStateChanged uses it to show and
     * cancel the notification.
     */
    private ProtectionNotificationHelper notificationHelper;
    /**
     * Stays null when the safe-wifi component is disabled, so onDestroy checks it before stopping
     * it.
     */
    private SystemIntentReceiver intentReceiver;

    //create the safe wifi notification channel used on Android O and above
    private void createNotificationChannel() {
        // The channel is built in any case but registered only if the notification manager is
        // available.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(getString(R.string.safe_wifi_channel_id),
                getString(R.string.safe_wifi_channel_name), NotificationManager.IMPORTANCE_LOW);

        if (nm != null) {
            // Sound, lights and vibration are switched off so this low-importance channel stays
            // silent.
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);

            // Registering a channel whose id already exists does not add a second channel, so
            // calling this on every start is harmless.
            nm.createNotificationChannel(channel);
        }

        if (Logger.isLoggable(TAG, Log.DEBUG))
            Logger.debug(TAG, "create notification");

    }

    // The foreground notification must name a channel from Android O on; an empty Notification is
    // refused there.
    private Notification buildForegroundNotification() {
        return new Notification.Builder(this, getString(R.string.safe_wifi_channel_id))
                .setSmallIcon(R.drawable.ic_as_ntf)
                .setContentTitle(getString(R.string.safe_wifi_channel_name))
                .build();
    }

    //update the connection state from the active network
    public void updateConnectionState() {
        NetworkInfo networkInfo = ((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String ssId = NetworkUtils.getWifiSsid(this);
        // Outcomes: connected wifi with a non-empty SSID notifies the controller and stores
        // TYPE_WIFI_CONNECTED with the SSID; connected mobile stores TYPE_MOBILE_CONNECTED with an
        // empty name; no network, or one neither connected nor connecting, stores
        // TYPE_DISCONNECTED.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            // A network still CONNECTING, wifi with an empty SSID, or another type such as
            // ethernet falls through every branch and leaves the previous state in place.
            if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && !TextUtils.isEmpty(ssId)) {
                    networkProtection.onWifiConnected(ssId);
                    connectionState.setConnection(ConnectionState.ConnectionType.TYPE_WIFI_CONNECTED, NetworkUtils.getWifiSsid(this));
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    connectionState.setConnection(ConnectionState.ConnectionType.TYPE_MOBILE_CONNECTED, "");
                }
            }
        } else {
            networkProtection.onDisconnected();
            connectionState.setConnection(ConnectionState.ConnectionType.TYPE_DISCONNECTED, "");
        }
        if (Logger.isLoggable(TAG, Log.DEBUG))
            Logger.debug(TAG, "connection state " + connectionState.getConnectionType());
    }

    //called when network connectivity changes
    @Override
    public void onNetworkConnectionChanged(boolean isConnectedToWifi) {
        // Only a change to wifi runs the handler; loss of connectivity or a switch to mobile is
        // logged only.
        if (isConnectedToWifi) {
            new ConnectivityChangeHandler(this).handle();
        }
        if (Logger.isLoggable(TAG, Log.DEBUG))
            Logger.debug(TAG, "on network connection changed" + isConnectedToWifi);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is driven only through start
        // requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The auto-start flag is read once at creation, so a later change takes effect only when
        // the service is created again.
        boolean isAutoStart = StorageSettings.getInstance(this).isAutoStartEnabled();
        networkProtection = NetworkProtectionController.getInstance(this);
        connectionState = ConnectionState.getInstance();
        partnerManager = PartnerVpnManager.getInstance(this);

        // With the safe-wifi component disabled nothing else is set up and the service stops
        // itself.
        if (MSSComponentConfig.ESAFE_WIFI.isEnabled(getApplicationContext())) {
            // The listener is added here only if the manager is already initialized;
            // onStartCommand adds it again on every start.
            if (partnerManager.isInitialized()) {
                partnerManager.addVpnStateListener(this);
            }
            notificationHelper = new ProtectionNotificationHelper(this);
            intentReceiver = new SystemIntentReceiver(getApplicationContext());
            // The receiver gets this service as its ConnectivityListener, which is how
            // onNetworkConnectionChanged is reached.
            ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this);

            // Without auto start the service still runs but registers neither receiver, so it gets
            // no connectivity broadcasts.
            if (isAutoStart) {
                intentReceiver.start();
                //register ConnectivityReceiver
                registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }

            // On Android O and above the channel must exist before startForeground, because the
            // notification names it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel();
                startForeground(R.integer.safe_wifi_on_notification, buildForegroundNotification());
                if (Logger.isLoggable(TAG, Log.DEBUG))
                    Logger.debug(TAG, "start Foreground create notification on Android O and above");
            }
            if (Logger.isLoggable(TAG, Log.DEBUG)) {
                Logger.debug(TAG, "on create of Connectivity Listener service is called");
            }
        } else
            stopSelf();

    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "service stopped");
        super.onDestroy();
        if (intentReceiver != null) {
            intentReceiver.stop();
            if (Logger.isLoggable(TAG, Log.DEBUG))
                Logger.debug(TAG, "Stop system Intent Receiver");

        } else
            if (Logger.isLoggable(TAG, Log.DEBUG))
                Logger.debug(TAG, "System Intent Receiver is null");
        // Stopping the controller and removing the listener keeps the long-lived singletons from
        // calling into a destroyed service.
        networkProtection.stop();
        partnerManager.removeVpnStateListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Logger.isLoggable(TAG, Log.DEBUG))
            Logger.debug(TAG, "on Start Command started");
        // Repeated for every start request so the service is in the foreground on each start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            startForeground(R.integer.safe_wifi_on_notification, buildForegroundNotification());
            if (Logger.isLoggable(TAG, Log.DEBUG))
                Logger.debug(TAG, "notification foreground service started");
        }
        if (partnerManager != null) {
            partnerManager.addVpnStateListener(this);
            // Reading the network right away gives the connection state a value before any
            // connectivity broadcast arrives.
            updateConnectionState();
            if (Logger.isLoggable(TAG, Log.DEBUG))
                Logger.debug(TAG, "init vpn on service started if it's not before");
        } else {
            PartnerVpnManager.getInstance(this);
            partnerManager.addVpnStateListener(this);
            updateConnectionState();
            if (Logger.isLoggable(TAG, Log.DEBUG))
                Logger.debug(TAG, "vpn connection instance is null");
        }


        // The base Service decides the restart behaviour returned to the system.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The explicit intent names this class and is limited to this app's package.
        Intent restartIntent = new Intent(getApplicationContext(), this.getClass());
        restartIntent.setPackage(getPackageName());
        // Request code 1 with FLAG_ONE_SHOT lets the pending intent fire a single time.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmService != null) {
            // Fires 1000 ms after now on the elapsed-time clock; ELAPSED_REALTIME does not wake
            // the device, so a sleeping device starts the service once it wakes.
            alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePendingIntent);
        }
        if (Logger.isLoggable(TAG, Log.DEBUG))
            Logger.debug(TAG, "on app killed, use alarm manager to start again");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void vpnError(SDKException sdkException) {
        if (Logger.isLoggable(TAG, Log.ERROR))
            Logger.error(TAG, "vpnError: " + sdkException.toString());
    }

    @Override
    public void vpnStateChanged(VPNState vpnState) {

        if (Logger.isLoggable(TAG, Log.DEBUG))
            Logger.debug(TAG, "vpnStateChanged: " + vpnState.toString());

        // States not listed here leave the notification as it is.
        switch (vpnState) {
            case CONNECTED:
                notificationHelper.showNotification(getString(R.string.safewifi_notification_title), getString(R.string.safewifi_notification_message), true);
                break;
            case IDLE:
            case UNKNOWN:
                // IDLE and UNKNOWN cancel the notification only when the manager reports no active
                // VPN, so a tunnel that is still up keeps it shown.
                if (!partnerManager.isVpnActive()) {
                    notificationHelper.cancelNotification();
                }
                break;
            case ERROR:
                notificationHelper.showNotification(getString(R.string.safewifi_notification_error_title), getString(R.string.safewifi_notification_error_message), false);
                break;
            case DISCONNECTING:
                // DISCONNECTING cancels at once, without the active-VPN check used for IDLE and
                // UNKNOWN.
                notificationHelper.cancelNotification();
                break;
        }
    }

}
