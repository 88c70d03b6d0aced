package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.CloudAppQueryParameters;

/**
 * Parameters of a delete request: the paths (branches) to delete and whether they are purged
 * instead of moved to the trash.
 */
public class DeleteQueryParameters extends CloudAppQueryParameters {

    private static final long serialVersionUID = -4416624716213094373L;

    private boolean purge;
    private String contentToken;

    public boolean isPurge() {
        return purge;
    }

    public void setPurge(boolean purge) {
        this.purge = purge;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }
}
