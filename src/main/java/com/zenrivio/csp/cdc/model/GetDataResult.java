package com.zenrivio.csp.cdc.model;

import com.zenrivio.csp.cdc.exception.CdcException;
import com.zenrivio.csp.common.api.result.ApiResult;
import com.zenrivio.csp.common.interfaces.IErrorInfo;

/** Result of reading a CDC service value; on failure the error says why. */
public class GetDataResult extends ApiResult {

    private String mData;

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        mData = data;
    }

    /** The failure as a CdcException, or null when the call succeeded. */
    public CdcException getError() {
        IErrorInfo info = getErrorInfo();
        if (info == null) {
            return null;
        }
        String type = info.getErrorType() != null ? info.getErrorType().getStringValue() : "Unknown Error";
        return new CdcException(info.getErrorDescription() != null ? info.getErrorDescription() : type, type);
    }
}
