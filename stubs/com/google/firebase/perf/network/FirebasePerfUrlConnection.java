// Stand-in for the performance-monitoring SDK's URL connection wrapper (served by no registry the
// build uses). Without the SDK there is nothing to record, so the connection is handed back as is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
