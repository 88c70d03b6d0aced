/*
 * Pairs an application id with an event type so the pair can serve as a hash key. equals and
 * hashCode both depend only on these two strings.
 */
package com.zenrivio.csp.internal.base.analytics;

public class AppEventKey {

    private String appId;
    private String eventType;

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        AppEventKey appEventKey = (AppEventKey) obj;
        // Two distinct keys are equal only when all four fields are non-null and match pairwise. A
        // key with a null field equals only itself.
        if (appEventKey.appId == null || appEventKey.eventType == null) {
            return false;
        }
        String str = this.appId;
        boolean z = true;
        boolean z2 = str != null && str.equals(appEventKey.appId);
        String str2 = this.eventType;
        if (str2 == null || !str2.equals(appEventKey.eventType)) {
            z = false;
        }
        if (!z2 || !z) {
            return false;
        }
        return true;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getEventType() {
        return this.eventType;
    }

    public int hashCode() {
        // Hashes the joined text, for example "app1-click". A null field appears as "null", which
        // keeps equal keys at equal hashes.
        StringBuilder sb = new StringBuilder();
        sb.append(this.appId);
        sb.append("-");
        sb.append(this.eventType);
        return sb.toString().hashCode();
    }

    public void setAppId(String appid) {
        this.appId = appid;
    }

    public void setEventType(String eventType2) {
        this.eventType = eventType2;
    }
}
