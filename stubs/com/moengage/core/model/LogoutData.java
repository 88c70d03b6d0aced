// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// What the SDK tells when a user logout completed: when it happened.
package com.moengage.core.model;

public class LogoutData {
    private final long time;

    public LogoutData(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
