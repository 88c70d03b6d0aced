package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.io.Serializable;

/**
 * Base of the parameter objects that describe one request to the digital vault server.
 */
public abstract class QueryParameters implements Serializable {

    private static final long serialVersionUID = -3128714509412741378L;

    /** Value of the X-Trans header, which tags the kind of request (e.g. "slimSearch"). */
    private String headerXTrans;

    public String getHeaderXTrans() {
        return headerXTrans;
    }

    public void setHeaderXTrans(String headerXTrans) {
        this.headerXTrans = headerXTrans;
    }
}
