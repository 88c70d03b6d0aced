/*
 * Groups the four strings that name an event: category, id, event app id and pp app id. The
 * dispatcher turns it into a map key with CspEventStore.eventIdentityToString and compares
 * identities with CspEventStore.isIdentityMatch.
 */
package com.zenrivio.csp.internal.base.eventdispatcher;

public class CspEventIdentity {
    String category ;
    String ppAppId ;
    String id;
    String eventAppid;

    public String getCategory() {
        return category;
    }

    public String getEventAppid() {
        return eventAppid;
    }

    public String getId() {
        return id;
    }

    public String getPpAppId() {
        return ppAppId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEventAppid(String eventAppid) {
        this.eventAppid = eventAppid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPpAppId(String ppAppId) {
        this.ppAppId = ppAppId;
    }
}
