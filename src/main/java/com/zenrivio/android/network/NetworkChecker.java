/*
 * Checks and callbacks both read NetworkCapabilities: a network meets a constraint when it has
 * internet capability and, for UnMetered, is also not metered. All the check methods come down to
 * the capabilities of the active network, which needs API 23; below that they answer false.
 * Listeners of the three interface kinds are each wrapped in a Notifier and registered as a
 * default-network callback, which needs API 24. The callbacks are kept in a static map keyed by
 * the listener object, so a second registration of the same listener replaces the first, and any
 * NetworkChecker instance can unregister it.
 */
package com.zenrivio.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.zenrivio.android.debug.McLog;

import java.io.IOException;
import java.net.URL;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks the active network against a {@link NetworkManager.Constraint} and tells registered
 * listeners when a network meeting their constraint comes and goes.
 */
public class NetworkChecker implements NetworkManager {
    private static final String TAG = "NetworkChecker";

    /** The system callbacks of the registered listeners, by listener. */
    private static final Map<Object, ConnectivityManager.NetworkCallback> sCallbacks =
            new HashMap<Object, ConnectivityManager.NetworkCallback>();

    /**
     * The application context is kept, so the checker holds no activity.
     */
    private final Context mContext;

    public NetworkChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Null when there is no connectivity service, no active network, or the API level is below 23,
     * where getActiveNetwork does not exist.
     */
    private NetworkCapabilities getActiveCapabilities() {
        ConnectivityManager cm = getConnectivityManager();
        if (cm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network != null ? cm.getNetworkCapabilities(network) : null;
    }

    private static boolean satisfies(NetworkCapabilities caps, Constraint constraint) {
        // Example: a metered cellular network with internet meets Any but not UnMetered; null
        // capabilities meet neither.
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false;
        }
        return constraint != Constraint.UnMetered
                || caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    }

    /** Whether the active network meets the constraint. */
    public boolean satisfies(Constraint constraint) {
        return satisfies(getActiveCapabilities(), constraint);
    }

    @Override
    public boolean isActiveNetworkSatisfied(Constraint constraint) {
        // This and the four aliases below it all return the same answer as satisfies(constraint).
        return satisfies(constraint);
    }

    public boolean isConstraintSatisfied(Constraint constraint) {
        return satisfies(constraint);
    }

    public boolean isAvailable(Constraint constraint) {
        return satisfies(constraint);
    }

    public boolean isConnected(Constraint constraint) {
        return satisfies(constraint);
    }

    public boolean check(Constraint constraint) {
        return satisfies(constraint);
    }

    public boolean isWifiConnected() {
        NetworkCapabilities caps = getActiveCapabilities();
        // Like the constraint checks, this answers false below API 23 or with no active network.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public boolean isMobileConnected() {
        NetworkCapabilities caps = getActiveCapabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** Opens a connection to the URL over the active network. */
    public HttpURLConnection openConnection(URL url) throws IOException {
        // URL.openConnection opens the connection itself, and the cast needs an http or https URL.
        return (HttpURLConnection) url.openConnection();
    }

    /** A listener of any of the three kinds, told of the network changes. */
    private interface Notifier {
        void available();

        void lost();
    }

    private void registerNotifier(Object key, final Constraint constraint, final Notifier notifier) {
        ConnectivityManager cm = getConnectivityManager();
        // Does nothing with a null key, no connectivity service, or an API level below 24, where
        // registerDefaultNetworkCallback is missing.
        if (cm == null || key == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
                // available fires on each capabilities change that meets the constraint, so one
                // network can report it many times; a change that stops meeting the constraint
                // reports nothing.
                if (satisfies(caps, constraint)) {
                    notifier.available();
                }
            }

            @Override
            public void onLost(Network network) {
                // lost fires whenever the default network is lost, whatever the constraint.
                notifier.lost();
            }
        };
        synchronized (sCallbacks) {
            // Any earlier callback of this listener is dropped first, so one listener never holds
            // two callbacks; the lock taken again inside unregisterKey is reentrant.
            unregisterKey(key);
            try {
                cm.registerDefaultNetworkCallback(callback);
                // The callback is stored only after the system accepts it, so a failed
                // registration leaves nothing in the map.
                sCallbacks.put(key, callback);
            } catch (RuntimeException e) {
                // A failure is logged and swallowed, and the listener is then left with no
                // callback at all.
                McLog.INSTANCE.w(TAG, e, "register()");
            }
        }
    }

    private void unregisterKey(Object key) {
        synchronized (sCallbacks) {
            // The key leaves the map even if the system unregister call throws below.
            ConnectivityManager.NetworkCallback callback = sCallbacks.remove(key);
            ConnectivityManager cm = getConnectivityManager();
            if (callback != null && cm != null) {
                try {
                    cm.unregisterNetworkCallback(callback);
                } catch (RuntimeException e) {
                    McLog.INSTANCE.w(TAG, e, "unregister()");
                }
            }
        }
    }

    @Override
    public void registerNetworkObserver(Constraint constraint, final NetworkObserver observer) {
        registerNotifier(observer, constraint, new Notifier() {
            @Override
            public void available() {
                observer.onNetworkAvailable();
            }

            @Override
            public void lost() {
                // A NetworkObserver hears onNetworkLost and then onNetworkUnavailable on each
                // loss.
                observer.onNetworkLost();
                observer.onNetworkUnavailable();
            }
        });
    }

    @Override
    public void unregisterNetworkObserver(NetworkObserver observer) {
        unregisterKey(observer);
    }

    /**
     * The overloads pick the wrapper by the argument's declared type; they all share one map, so
     * registering one object as two kinds keeps only the later registration.
     */
    public void register(Constraint constraint, NetworkObserver observer) {
        registerNetworkObserver(constraint, observer);
    }

    public void register(Constraint constraint, final Observer observer) {
        registerNotifier(observer, constraint, new Notifier() {
            @Override
            public void available() {
                observer.onNetworkAvailable();
            }

            @Override
            public void lost() {
                observer.onNetworkUnavailable();
            }
        });
    }

    public void register(Constraint constraint, final ConnectivityListener listener) {
        registerNotifier(listener, constraint, new Notifier() {
            @Override
            public void available() {
                listener.onConnected();
            }

            @Override
            public void lost() {
                listener.onDisconnected();
            }
        });
    }

    public void registerObserver(Constraint constraint, NetworkObserver observer) {
        registerNetworkObserver(constraint, observer);
    }

    public void registerObserver(Constraint constraint, Observer observer) {
        register(constraint, observer);
    }

    /**
     * Takes any listener kind, because the map key is the listener object itself; an unknown key
     * is ignored.
     */
    public void unregister(Object listener) {
        unregisterKey(listener);
    }

    public void unregisterObserver(Object listener) {
        unregisterKey(listener);
    }
}
