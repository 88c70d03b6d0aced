package com.zenrivio.wifi;

import android.content.Context;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.zenrivio.android.wifi.event.ConnectionEvent;
import com.zenrivio.android.wifi.event.RiskEvent;
import com.zenrivio.android.wifi.events.WifiConnectEvent;
import com.zenrivio.android.wifi.events.WifiRiskEvent;
import com.zenrivio.android.wifi.impl.result.WifiAuthType;
import com.zenrivio.android.wifi.impl.result.WifiRiskResult;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.ScanObserver;
import com.zenrivio.sdk.wifi.ScanStrategy;
import com.zenrivio.sdk.wifi.WifiScanData;
import com.zenrivio.sdk.wifi.WifiSdkManager;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.data.WifiNetwork;
import com.zenrivio.sdk.wifi.result.WifiReputation;
import com.zenrivio.wifi.settings.WifiSettings;
import com.zenrivio.wifi.settings.WifiSettingsProvider;
import com.zenrivio.wifiprotection.WifiProtectionController;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wi-Fi protection: while started, follows the Wi-Fi connection (WiFiStateMonitor), scans each
 * access point the device connects to with the Wi-Fi engine, keeps the connection and the worst
 * risk found on it, and tells its listeners.
 */
public final class WifiProtectionService implements WiFiStateMonitor.MonitorObserver, ScanObserver {

    /**
     * Listener of the suite screens. Each screen overrides the callbacks it uses; every event is
     * sent to all of them.
     */
    public interface Listener {
        default void onConnectionStateChanged(ConnectionEvent event) {
        }

        default void onConnectionChanged(AccessPoint connectionInfo) {
        }

        default void onWifiStateChanged() {
        }

        default void onWifiScanInfo(WifiScanData info) {
        }

        /** info is the WifiAuthType of an open or WEP network, else null. */
        default void onRiskChanged(RiskEvent event, WifiRisk risk, Object info) {
        }

        default void onRiskChanged(ScanObject source, WifiRisk risk, Object info) {
        }

        default void onRiskChecked(WifiNetwork network, WifiRisk risk, Object info) {
        }

        default void onDisconnect() {
        }

        default void onWifiDisconnected() {
        }
    }

    public interface WifiEventListener {
        void onWifiConnected(WifiConnectEvent event);

        void onWifiRiskFound(WifiRiskEvent event, WifiRisk risk, Object info);

        void onWifiDisconnected();
    }

    public enum Status {
        Stopped,
        Disconnected,
        Connected
    }

    private static WifiProtectionService instance;

    private final Context context;
    private final WifiSettings settings;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private final CopyOnWriteArrayList<WifiEventListener> eventListeners = new CopyOnWriteArrayList<WifiEventListener>();
    private WiFiStateMonitor monitor;
    private volatile AccessPoint connection;
    private volatile WifiRisk currentRisk;

    private WifiProtectionService(Context context) {
        this.context = context;
        settings = WifiSettingsProvider.getInstance(context);
    }

    /**
     * The first call creates the service and starts it when protection is switched on in the
     * settings.
     */
    public static synchronized WifiProtectionService getInstance(Context context) {
        if (instance == null) {
            instance = new WifiProtectionService(context.getApplicationContext());
            WifiProtectionController.getInstance().attach(instance.context, instance);
            if (instance.settings.getBoolean("WiFiprotection", false)) {
                instance.start();
            }
        }
        return instance;
    }

    /** Switches protection on in the settings and starts it. */
    public void enableProtection() {
        settings.edit().putBoolean("WiFiprotection", true).apply();
        start();
    }

    /**
     * Registers the Wi-Fi state monitor; the sticky network state broadcast then reports the
     * current connection.
     */
    public synchronized void start() {
        if (monitor != null) {
            return;
        }
        monitor = new WiFiStateMonitor();
        monitor.registerMonitorObserver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction("com.zenrivio.permission.ACCESS_FINE_LOCATION_GRANTED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(monitor, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(monitor, filter);
        }
    }

    public synchronized void stop() {
        if (monitor == null) {
            return;
        }
        context.unregisterReceiver(monitor);
        monitor.unregisterMonitorObserver(this);
        monitor = null;
        connection = null;
        currentRisk = null;
    }

    public synchronized Status getStatus() {
        if (monitor == null) {
            return Status.Stopped;
        }
        return connection == null ? Status.Disconnected : Status.Connected;
    }

    /** The access point the device is connected to, or null. */
    public AccessPoint getConnectionInfo() {
        return connection;
    }

    /** The worst risk found on the current connection, or null. */
    public WifiRisk getCurrentRisk() {
        return currentRisk;
    }

    /** The level of the current risk; Low when none was found. */
    public WifiRisk.RiskLevel getRiskLevel() {
        WifiRisk risk = currentRisk;
        return risk == null ? WifiRisk.RiskLevel.Low : risk.getRiskLevel();
    }

    public WifiRisk.RiskLevel getCurrentRiskLevel() {
        return getRiskLevel();
    }

    /** The VPN now protects the traffic: the listeners refresh what they show of the Wi-Fi state. */
    public void onVpnStarted() {
        for (Listener listener : listeners) {
            listener.onWifiStateChanged();
        }
    }

    /** The VPN stopped: the listeners refresh what they show of the Wi-Fi state. */
    public void onVpnStopped() {
        for (Listener listener : listeners) {
            listener.onWifiStateChanged();
        }
    }

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void registerListener(Listener listener) {
        addListener(listener);
    }

    public void unregisterListener(Listener listener) {
        removeListener(listener);
    }

    public void addListener(WifiEventListener listener) {
        eventListeners.addIfAbsent(listener);
    }

    public void removeListener(WifiEventListener listener) {
        eventListeners.remove(listener);
    }

    @Override
    public void onConnect(AccessPoint connected) {
        connection = connected;
        currentRisk = null;
        WifiConnectEvent event = new WifiConnectEvent(connected);
        for (Listener listener : listeners) {
            listener.onConnectionStateChanged(event);
            listener.onConnectionChanged(connected);
            listener.onWifiStateChanged();
        }
        for (WifiEventListener listener : eventListeners) {
            listener.onWifiConnected(event);
        }
        WifiSdkManager.getInstance(context).scan(connected, new ScanStrategy() {
            @Override
            public int getTechnology(ScanObject obj) {
                return TECHNOLOGY_LOCAL;
            }
        }, this);
    }

    @Override
    public void onDisconnect() {
        connection = null;
        currentRisk = null;
        for (Listener listener : listeners) {
            listener.onDisconnect();
            listener.onWifiDisconnected();
            listener.onWifiStateChanged();
        }
        for (WifiEventListener listener : eventListeners) {
            listener.onWifiDisconnected();
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * Keeps the worst risk of the scanned access point, if it is still the connected one, and
     * reports it.
     */
    @Override
    public void onScanned(WifiReputation reputation) {
        AccessPoint current = connection;
        if (current == null || !current.equals(reputation.getObject())) {
            return;
        }
        com.zenrivio.sdk.wifi.result.WifiRisk worst = null;
        for (com.zenrivio.sdk.wifi.result.WifiRisk risk : reputation.getRisks()) {
            if (worst == null || risk.getRiskLevel().toInteger() > worst.getRiskLevel().toInteger()) {
                worst = risk;
            }
        }
        WifiRisk risk = WifiRiskResult.of(worst);
        currentRisk = risk;
        if (risk == null) {
            return;
        }
        Object info = null;
        if (risk.getRiskType() == WifiRisk.RiskType.OpenWifi) {
            info = WifiAuthType.NONE;
        } else if (risk.getRiskType() == WifiRisk.RiskType.WepWifi) {
            info = WifiAuthType.WEP;
        }
        WifiRiskEvent event = new WifiRiskEvent(current);
        WifiNetwork network = new WifiNetwork(current.getSSID(), current.getBSSID());
        for (Listener listener : listeners) {
            listener.onRiskChanged(event, risk, info);
            listener.onRiskChanged(current, risk, info);
            listener.onRiskChecked(network, risk, info);
        }
        for (WifiEventListener listener : eventListeners) {
            listener.onWifiRiskFound(event, risk, info);
        }
    }

    /** Hands the engine's record of the finished scan to the listeners. */
    @Override
    public void onComplete() {
        WifiScanData data = WifiSdkManager.getInstance(context).getWifiScanMostRecentData();
        if (data == null) {
            return;
        }
        for (Listener listener : listeners) {
            listener.onWifiScanInfo(data);
        }
    }

    /** The network the device is connected to now, or null when none. */
    public WifiNetwork getCurrentNetwork() {
        AccessPoint ap = getConnectionInfo();
        return ap == null ? null : new WifiNetwork(ap.getSSID(), ap.getBSSID());
    }
}
