package com.telteno.upstream;

/**
 * Who sends the analytics events: the source name, the tenant and its base tenant, the brand key
 * and the language of the client app. The copy constructor takes a snapshot, so later changes to
 * the original do not reach the copy.
 */
public final class ClientInfo {
    public String source;
    public String tenantId;
    public String baseTenantId;
    public String brandKey;
    public String language;

    public ClientInfo(String source, String tenantId, String baseTenantId, String brandKey, String language) {
        this.source = source;
        this.tenantId = tenantId;
        this.baseTenantId = baseTenantId;
        this.brandKey = brandKey;
        this.language = language;
    }

    public ClientInfo(ClientInfo other) {
        this(other.source, other.tenantId, other.baseTenantId, other.brandKey, other.language);
    }
}
