/*
 * A Runnable that calls one of two static WiFiOkHttpConnectionsImpl methods on the held
 * connections object. The index given at construction picks the method.
 */
package app.wifi;

import com.zenrivio.sdk.wifi.impl.network.okhttp.impl.WiFiOkHttpConnectionsImpl;

public final class WiFiConnectionsRunnable implements Runnable {
    public final int index;
    public final WiFiOkHttpConnectionsImpl connections;

    public WiFiConnectionsRunnable(WiFiOkHttpConnectionsImpl obj, int i) {
        super();
        this.index = i;
        this.connections = obj;
    }

    @Override
    public final void run() {
        // Index 0 runs b; any other index, including negatives, runs a.
        switch (this.index) {
            case 0:
                WiFiOkHttpConnectionsImpl.b(this.connections);
                return;
            default:
                WiFiOkHttpConnectionsImpl.a(this.connections);
                return;
        }
    }
}
