package com.zenrivio.vpn_sdk;

import com.zenrivio.sb.core.ProtocolType;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.debug.Tracer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.List;

import dorbedex.sdk.StringArrayCallback;

/**
 * All state is static, so one listener, one callback and one result are shared across the process.
 * setConnectivityManager and the URLs must be set before registering or handling a network.
 */
public class NetworkUtils {

    public static final String TAG = "NetworkUtils";

    public static ConnectivityManager mConnectivityManager;

    public static NetworkRequest request;

    private static String mIpv6Url;
    private static String mIpV4url;
    /**
     * Cleared after the first successful resolution, so each registration reports success at most
     * once. The link-properties failure path keeps it.
     */
    static StringArrayCallback mNetworkListener;

    public static boolean isRegistered = false;

    /**
     * Holds the information fetched from the network.
     * This includes the IP addresses and their corresponding protocol type.
     */
    public static ConnectionData connectionData;

    static ConnectivityManager.NetworkCallback networkCallBack =
            new ConnectivityManager.NetworkCallback() {
                /**
                 * Called when a network is available. This is the initial entry point for processing
                 * network state changes.
                 *
                 * @param network The network that became available.
                 */
                @Override
                public void onAvailable(@NonNull Network network) {
                    Log.d(TAG, "onAvailable() ");
                    // Resolution runs synchronously on the callback thread, including up to two
                    // one-second sleeps.
                    handleNetworkAvailable(network);
                }

                /**
                 * Called when a network is lost or disconnected.
                 *
                 * @param network The network that was lost.
                 */
                @Override
                public void onLost(@NonNull Network network) {
                    Log.d(TAG, "onLost() ");
                }
            };

    // --------------------- PUBLIC METHODS ---------------------

    /**
     * Handles the event when a network becomes available.
     * Initiates an attempt to retrieve link properties of the new network.
     *
     * @param network The newly available network.
     */
    public static void handleNetworkAvailable(@NonNull Network network) {
        // Attempts are counted from 1; attemptToGetLinkProperties retries while the attempt is at
        // most 2.
        final int attemptNumber = 1;
        attemptToGetLinkProperties(network, attemptNumber);
    }

    /**
     * Extracts up to the first three IP addresses from the stored connection data.
     * If there is no connection data, it returns an array with two empty strings.
     *
     * @return An array containing the IP addresses as strings.
     */
    public static String[] extractIpAddress() {
        if (connectionData != null) {
            // Four slots are allocated but only indices 0 to 2 are filled. For example, two
            // addresses give {a, b, null, null}. Without data the result is two empty strings
            // instead.
            String[] strIpAddressArr = new String[4];
            InetAddress[] iNetAddress = connectionData.getINetAddress();
            int index = 0;
            for (InetAddress ipAddress : iNetAddress){
                if (index > 2) break;
                Log.d(TAG, "ipAdress " + ipAddress.getHostAddress());
                strIpAddressArr[index] = ipAddress.getHostAddress();
                index = index + 1;
            }
            return strIpAddressArr;
        }
        return new String[]{"", ""};
    }

    /**
     * Resolves and retrieves a {@link ConnectionData} object containing network addresses.
     * This method resolves the configured hostname for the desired {@link ProtocolType} (IPv4 or IPv6)
     * using the provided {@link Network} object. It also handles notifying a registered listener
     * with the resolved IP addresses and unregisters the network callback after resolution.
     *
     * @param network      The {@link Network} object to use for resolving the hostname.
     * @param protocolType The type of IP address to resolve (IPV4 or IPV6).
     * @return A {@link ConnectionData} object containing the resolved addresses, or {@code null} if
     * resolution fails or the protocol type is not supported.
     */

    @Nullable
    public static ConnectionData getConnectionData(Network network, ProtocolType protocolType) {
        try {
            // A null protocolType throws in the switch. That, or a failed lookup, is caught and
            // returns null without notifying the listener or unregistering.
            switch (protocolType) {
                case IPV4:
                    InetAddress[] allIntesdAddress = network.getAllByName(mIpV4url);
                    if (allIntesdAddress != null) {
                        connectionData = new ConnectionData(allIntesdAddress, ProtocolType.IPV4);
                        connectionData.setINetAddress(allIntesdAddress);
                    }
                    Log.d(TAG, "getConnectionData() " + connectionData);
                    // Notify the listener if it exists
                    if (mNetworkListener != null) {
                        mNetworkListener.onResult(extractIpAddress());
                        mNetworkListener = null;
                    }
                    // After the first result, later network changes are not observed until
                    // registerNetworkCallBack is called again.
                    unRegisterNetworkCallback();
                    return connectionData;
                case IPV6:
                    allIntesdAddress = network.getAllByName(mIpv6Url);
                    if (allIntesdAddress != null) {
                        connectionData = new ConnectionData(allIntesdAddress, ProtocolType.IPV6);
                    }
                    Log.d(TAG, "getConnectionData() " + connectionData);
                    // Notify the listener if it exists
                    if (mNetworkListener != null) {
                        mNetworkListener.onResult(extractIpAddress());
                        mNetworkListener = null;
                    }
                    unRegisterNetworkCallback();
                    return connectionData;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Determines the network protocol type (IPv4 or IPv6) based on a list of provided {@link InetAddress} objects.
     * The method iterates through the addresses and returns IPV4 if an {@code Inet4Address} is found.
     * If no IPv4 address is found, it defaults to IPV6.
     *
     * @param allByAddress A list of {@link InetAddress} objects.
     * @return {@code ProtocolType.IPV4} if an IPv4 address is present, otherwise {@code ProtocolType.IPV6}.
     */
    public static ProtocolType getCurrentNetworkProtocol(List<InetAddress> allByAddress) {
        // DNS server addresses, not interface addresses, decide the protocol. Any IPv4 server
        // selects IPV4, and an empty list gives IPV6.
        for (InetAddress address : allByAddress) {
            if (address instanceof Inet4Address) {
                return ProtocolType.IPV4;
            }
        }
        return ProtocolType.IPV6;
    }


    /**
     * Attempts to retrieve {@link LinkProperties} for a given network.
     * If successful, it calls {@link #getLinkProperties(Network, LinkProperties)}.
     * If the link properties are null, it will retry up to 2 times with a 1-second delay between attempts.
     * If all attempts fail, it notifies the listener with empty IP addresses.
     *
     * @param network The {@link Network} for which to retrieve link properties.
     * @param attempt The current attempt number.
     */
    private static void attemptToGetLinkProperties(Network network, int attempt) {
        try {
            final LinkProperties linkProperties = mConnectivityManager.getLinkProperties(network);
            if (linkProperties != null) {
                getLinkProperties(network, linkProperties);
            } else {
                // Attempts 1 and 2 retry, so at most three lookups run with about two seconds of
                // sleep in total.
                if (attempt <= 2) {

                    if (Tracer.isLoggable(TAG, 4)) {
                        Tracer.d(TAG, "linkProperties is null, retrying... (Attempt " + (attempt + 1) + ")");
                    }

                    try {
                        // Blocks the calling thread. An interrupt ends the wait early, the flag is
                        // restored, and the retry still runs.
                        Thread.sleep(1000); // Wait for 1 second before retrying
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }

                    attemptToGetLinkProperties(network, attempt + 1); // Retry
                } else {
                    if (Tracer.isLoggable(TAG, 4))
                        Tracer.d(TAG, "Failed to retrieve LinkProperties after 2 attempts.");
                    // Notify listener if it exists
                    if (mNetworkListener != null) {
                        // Matches the no-data value of extractIpAddress. The listener is kept, so
                        // a later success can still report.
                        String[] defaultStrings = new String[]{"", ""};
                        mNetworkListener.onResult(defaultStrings);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a null mConnectivityManager, is only logged, and the
            // listener gets no result.
            if (Tracer.isLoggable(TAG, 4))
                Tracer.d(TAG, "Exception in network check errorMessage " + e.getMessage());
        }
    }

    /**
     * Retrieves the {@link ProtocolType} of the network and initiates fetching of connection data.
     *
     * @param network        The network to get properties from.
     * @param linkProperties The {@link LinkProperties} of the network.
     */
    private static void getLinkProperties(Network network, LinkProperties linkProperties) {
        getConnectionData(network, getCurrentNetworkProtocol(linkProperties.getDnsServers()));
    }

    /**
     * Registers a network callback to listen for network changes.
     *
     * @param networkListener The listener that receives the resolved IP addresses.
     */
    public static void registerNetworkCallBack(StringArrayCallback networkListener) {
        mNetworkListener = networkListener;
        // A network with either cellular or Wi-Fi transport matches the request.
        request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        // isRegistered lets callers avoid registering the same callback object twice, which the
        // platform rejects.
        mConnectivityManager.registerNetworkCallback(request, networkCallBack);
        isRegistered = true;
    }

    /**
     * Sets the {@link ConnectivityManager} to be used for network operations.
     *
     * @param connectivityManager The {@link ConnectivityManager} instance.
     */
    public static void setConnectivityManager(ConnectivityManager connectivityManager) {
        mConnectivityManager = connectivityManager;
    }

    /**
     * Sets the URL for resolving the IPv4 configuration hostname.
     *
     * @param ipv4url The IPv4 URL.
     */
    public static void setIpv4Url(String ipv4url) {
        mIpV4url = ipv4url;
    }

    /**
     * Sets the URL for resolving the IPv6 configuration hostname.
     *
     * @param ipv6Url The IPv6 URL.
     */
    public static void setIpv6Url(String ipv6Url) {
        mIpv6Url = ipv6Url;
    }

    /**
     * Unregisters the network callback to stop receiving network state updates.
     */
    public static void unRegisterNetworkCallback() {
        // Unregistering a callback that is not registered throws, and the catch absorbs it.
        // isRegistered is cleared either way.
        if (mConnectivityManager != null) {
            try {
                mConnectivityManager.unregisterNetworkCallback(networkCallBack);
            } catch (Exception e) {
                if (Tracer.isLoggable(TAG, 4)) {
                    Tracer.d(TAG, "Exception unRegisterNetworkCallback() " + e.getMessage());
                }
            }
        }
        isRegistered = false;
    }
}
