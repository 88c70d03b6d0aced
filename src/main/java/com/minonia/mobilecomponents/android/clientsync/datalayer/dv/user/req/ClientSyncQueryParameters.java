/*
 * Base query parameters that carry a list of branch paths and an X-Trans header value, plus a
 * helper that normalises arbitrary values to strings. The helper calls the TextUtils supplied
 * through the @Inject constructor, which the no-argument constructor does not set.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req;

import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mockable.android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClientSyncQueryParameters implements Serializable {

    /**
     * Starts as an empty mutable list, and is protected so that subclasses can fill it directly.
     */
    protected List<Path> listOfBranches = new ArrayList<>();

    String headerXTrans = "";

    private TextUtils textUtils;

    public ClientSyncQueryParameters() {
    }

    public String getHeaderXTrans() {
        return headerXTrans;
    }

    public void setHeaderXTrans(String headerXTrans) {
        this.headerXTrans = headerXTrans;
    }

    public List<Path> getListOfBranches() {
        return listOfBranches;
    }

    public void setListOfBranches(List<Path> listOfBranches) {
        this.listOfBranches = listOfBranches;
    }

    @Inject
    public ClientSyncQueryParameters(TextUtils textUtils) {
        this.textUtils = textUtils;
    }

    /**
     * Returns null for a null value, for an empty toString() and for whitespace-only text such as
     * "  ". Any other text is returned untrimmed, so " a " stays " a ".
     */
    public String getStringValue(Object value) {
        if (null == value) {
            return null;
        } else {
            String v = value.toString();
            if (textUtils.isEmpty(v)) {
                return null;
            }
            if (textUtils.isEmpty(v.trim())) {
                return null;
            }
            return v;
        }
    }

}
