/*
 * Holds query parameters for cloud calls, namely the target branches as Path objects and an
 * optional ConnectionWrapper, and supplies a shared blank-to-null string helper.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.network.ConnectionWrapper;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;
import java.util.List;

public class CloudAppQueryParameters extends QueryParameters {

    protected List<Path> mListOfBranches = new ArrayList<>();
    private ConnectionWrapper connectionWrapper;

    public CloudAppQueryParameters() {
    }

    /**
     * Returns null for null, empty or whitespace-only input. Otherwise it returns param exactly as
     * given, without trimming: "  a " stays "  a ", while "   " gives null.
     */
    private static String getStringValue(String param) {
        if (TextUtils.isEmpty(param)) {
            return null;
        } else {
            String trmParam = param.trim();
            return TextUtils.isEmpty(trmParam) ? null : param;
        }
    }

    /**
     * This is the only public entry point to the blank check. It converts any object with
     * toString() first and maps a null object to null.
     */
    public static String getStringValue(Object param) {
        return param != null ? getStringValue(param.toString()) : null;
    }

    public ConnectionWrapper getConnectionWrapper() {
        return connectionWrapper;
    }

    public void setConnectionWrapper(ConnectionWrapper connectionWrapper) {
        this.connectionWrapper = connectionWrapper;
    }

    public List<Path> getListOfBranches() {
        return mListOfBranches;
    }

    public void setListOfBranches(List<Path> listOfBranches) {
        mListOfBranches = listOfBranches;
    }

}
